/*
 * Reads a gone error body into the exception whose dialog the player sees.
 * GamePublicationExceptionConverter keeps the original failure whenever this returns null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException

/**
 * Reads the "gone" error body of the BFF ({"title", "message", "cta"}); null when it is another
 * body.
 */
internal class GamePublicationGoneExceptionConverter {
    fun from(body: JsonElement?): AmaliaGamePublicationGoneException? {
        val json = body as? JsonObject ?: return null
        // jsonPrimitive throws if the key holds an object or array instead of a primitive; content
        // gives a string's text without quotes.
        fun text(key: String) = json[key]?.jsonPrimitive?.content
        // All three fields are required: the first missing one makes the whole function return
        // null, so no dialog is built with partial data.
        return AmaliaGamePublicationGoneException(
            AmaliaGamePublicationGoneException.DialogData(
                title = text("title") ?: return null,
                message = text("message") ?: return null,
                cta = text("cta") ?: return null,
            )
        )
    }
}
