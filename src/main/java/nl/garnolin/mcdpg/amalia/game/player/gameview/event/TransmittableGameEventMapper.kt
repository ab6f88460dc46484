/*
 * Encodes an outgoing event into the string sent to JavaScript: FlattenedActionDataSerializable
 * events use their own flat JSON, and all others go through the injected Json.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

internal class TransmittableGameEventMapper(
    private val json: Json
) {

    fun toJsPayload(event: TransmittableGameEvent): String = when (event) {
        is FlattenedActionDataSerializable -> event.toSerializedJson().toString()
        else -> json.encodeToString(event)
    }
}
