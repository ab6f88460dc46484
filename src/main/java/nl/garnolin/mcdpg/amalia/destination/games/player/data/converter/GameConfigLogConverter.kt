/*
 * Flattens a built game config into a string map for logging. It calls the legacy user id provider
 * again at log time, so the logged id can differ from the one written into the start params if the
 * provider's value has changed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

public class GameConfigLogConverter(
    private val module: AmaliaDestinationGamesPlayerModule
) {

    public fun from(gameConfig: AmaliaGameConfig): Map<String, String> = buildMap {
        put("sessionId", gameConfig.sessionId)
        put("publicationId", gameConfig.meta.id)
        put("url", gameConfig.meta.url)
        put("publisher", gameConfig.meta.publisher)
        put("shareUrl", gameConfig.share.url)
        put("deviceId", gameConfig.deviceId)
        // A missing legacy id is logged as an empty string, so the key is present in every map.
        put("legacyGigyaUserId", module.legacyGigyaUserIdProvider() ?: "")
        // The start params are logged as JSON text, as produced by JsonObject's toString.
        put("startParams", gameConfig.gameStartParams.toString())
    }
}
