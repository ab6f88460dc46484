/*
 * Builds legacy game tracking events whose ordered parameter map holds the game id, a fixed SDK
 * version string and the session id, with no publication or variant ids.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaLegacyGameTrackingEventFactory {
    fun create(
        name: AmaliaLegacyGameTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gameId: String,
        gameSessionId: String,
    ): AmaliaLegacyGameTrackingEvent {
        return AmaliaLegacyGameTrackingEvent(
            name = name,
            origin = origin,
            parameters =
                LinkedHashMap<String, String>().apply {
                    put("game_id", gameId)
                    put("game_sdk_version", "2024.19.0")
                    put("game_session_id", gameSessionId)
                    // Only the GameOverlay origin adds the playback mode key, so other origins
                    // give three parameters.
                    if (origin == AmaliaTrackingEventOrigin.GameOverlay) {
                        put(
                            "game_playback_mode",
                            "native-overlay",
                        )
                    }
                },
        )
    }
}
