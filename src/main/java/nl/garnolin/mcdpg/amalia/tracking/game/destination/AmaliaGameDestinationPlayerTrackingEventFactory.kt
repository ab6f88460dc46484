/*
 * Builds destination player game tracking events whose parameter map holds the publication,
 * variant and game ids, a fixed SDK version string and the session id, all passed straight through
 * from the arguments.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

class AmaliaGameDestinationPlayerTrackingEventFactory {
    fun create(
        name: AmaliaGameDestinationPlayerTrackingEventName,
        origin: AmaliaTrackingEventOrigin,
        gamePublicationId: String,
        gameVariantId: String,
        gameId: String,
        gameSessionId: String,
    ): AmaliaGameDestinationPlayerTrackingEvent {
        return AmaliaGameDestinationPlayerTrackingEvent(
            name = name,
            origin = origin,
            parameters =
                LinkedHashMap<String, String>().apply {
                    put("game_publication_id", gamePublicationId)
                    put("game_variant_id", gameVariantId)
                    put("game_id", gameId)
                    put("game_sdk_version", "2024.19.0")
                    put("game_session_id", gameSessionId)
                    // The playback mode key is added only for the GamesDestinationPlayer origin,
                    // so any other origin gives five parameters instead of six.
                    if (origin == AmaliaTrackingEventOrigin.GamesDestinationPlayer) {
                        put(
                            "game_playback_mode",
                            "native-destination-player",
                        )
                    }
                },
        )
    }
}
