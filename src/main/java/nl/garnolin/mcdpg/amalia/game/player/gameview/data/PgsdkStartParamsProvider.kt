/*
 * Builds the JSON start parameters once, at construction: the configured game start params, then
 * the device id under "appId".
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

internal class PgsdkStartParamsProvider(
    private val config: AmaliaGameConfig
) {

    val params: JsonObject = buildJsonObject {
        merge(config.gameStartParams)
        // Put after the merge, so it replaces any "appId" that came from the start params.
        put(KEY_GAME_DEVICE_ID, config.deviceId)
    }

    companion object {
        private const val KEY_GAME_DEVICE_ID = "appId"
    }
}
