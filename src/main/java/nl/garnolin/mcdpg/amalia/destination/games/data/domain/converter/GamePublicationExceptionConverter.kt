package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception.AmaliaBffResponseHttpError

/**
 * A publication that the BFF answers with 410 Gone and a dialog body becomes an
 * AmaliaGamePublicationGoneException; any other failure stays as it is.
 */
internal class GamePublicationExceptionConverter(
    private val amaliaBffResponseHttpErrorTypedConverter: AmaliaBffResponseHttpErrorTypedConverter,
    private val gamePublicationGoneExceptionConverter: GamePublicationGoneExceptionConverter,
) {
    fun from(throwable: Throwable): Throwable {
        val error = amaliaBffResponseHttpErrorTypedConverter.from(throwable)
        if (error !is AmaliaBffResponseHttpError.BodyResult || error.errorCode != HTTP_GONE) return throwable
        return gamePublicationGoneExceptionConverter.from(error.jsonBody) ?: throwable
    }

    private companion object {
        const val HTTP_GONE = 410
    }
}
