package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Reads the HTTP error of a BFF call as an [AmaliaBffResponseHttpError]: with its JSON body when
 * the body is JSON, else with the code and message alone. Other failures give null.
 */
class AmaliaBffResponseHttpErrorTypedConverter {
    fun from(throwable: Throwable): AmaliaBffResponseHttpError? {
        val error = throwable as? AmaliaNetworkException.HttpError ?: return null
        val json: JsonElement? = runCatching { Json.parseToJsonElement(error.body) }.getOrNull()
        return if (json != null) {
            AmaliaBffResponseHttpError.BodyResult(error.code, error.message.orEmpty(), json)
        } else {
            AmaliaBffResponseHttpError.Generic(error.code, error.message.orEmpty())
        }
    }
}
