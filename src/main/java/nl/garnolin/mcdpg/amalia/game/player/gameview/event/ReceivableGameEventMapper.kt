/*
 * Decodes a JSON string into a ReceivableGameEvent with the injected Json; any Throwable is logged
 * with the raw string and becomes ReceivableGameEvent.Unknown rather than propagating.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ReceivableGameEventMapper(
    private val json: Json
) {

    fun toReceivableGameEvent(jsonString: String): ReceivableGameEvent = try {
        json.decodeFromString(jsonString)
    } catch (e: Throwable) {
        log("Failed to deserialize GameEvent $jsonString")
        ReceivableGameEvent.Unknown
    }
}
