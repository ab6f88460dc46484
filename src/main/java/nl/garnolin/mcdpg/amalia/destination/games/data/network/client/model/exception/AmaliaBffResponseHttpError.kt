package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception

import kotlinx.serialization.json.JsonElement

/**
 * The Amalia BFF response http error, carrying the error code and message of the response.
 *
 */
sealed class AmaliaBffResponseHttpError(
    open val errorCode: Int,
    override val message: String
) : AmaliaBffResponseException("Code: $errorCode, Message: $message") {

    /**
     * Error holding only the response code and message.
     */
    data class Generic(
        override val errorCode: Int,
        override val message: String
    ) : AmaliaBffResponseHttpError(errorCode, message)

    /**
     * Error that also keeps the response body as JSON; jsonBody may be null.
     */
    data class BodyResult(
        override val errorCode: Int,
        override val message: String,
        val jsonBody: JsonElement?
    ) : AmaliaBffResponseHttpError(errorCode, message)

}
