/*
 * Checks toMCDPGTrackingEvent on events built by AmaliaGameDestinationPlayerTrackingEventFactory.
 * The event name becomes snake case, so GamePlay turns into game_play. The type becomes Game and
 * the origin becomes the enum's name. The ids become snake-case parameters such as
 * game_publication_id. game_playback_mode is expected only for the GamesDestinationPlayer origin.
 * A GamesDestination event leaves that key out entirely.
 */
package nl.garnolin.mcdpg.amalia.tracking.game

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class GameTrackingEventTest {
    /**
     * Built directly with no arguments, so these tests need no SDK install or teardown.
     */
    private val factory = AmaliaGameDestinationPlayerTrackingEventFactory()

    @Test
    fun destinationPlayerEventReachesObserversAsGameEventWithPlaybackMode() {
        val event = factory.create(
            AmaliaGameDestinationPlayerTrackingEventName.GamePlay,
            AmaliaTrackingEventOrigin.GamesDestinationPlayer,
            gamePublicationId = "pub-1",
            gameVariantId = "var-1",
            gameId = "game-1",
            gameSessionId = "session-1",
        ).toMCDPGTrackingEvent()

        assertEquals("game_play", event.name)
        assertEquals("Game", event.type)
        assertEquals("GamesDestinationPlayer", event.origin)
        assertEquals("pub-1", event.parameters["game_publication_id"])
        // The playback mode value is fixed for the destination player origin, not taken from any
        // argument given to create.
        assertEquals("native-destination-player", event.parameters["game_playback_mode"])
    }

    @Test
    fun otherOriginsSendNoPlaybackMode() {
        val event = factory.create(
            AmaliaGameDestinationPlayerTrackingEventName.GameEnded,
            AmaliaTrackingEventOrigin.GamesDestination,
            "pub-1", "var-1", "game-1", "session-1",
        ).toMCDPGTrackingEvent()

        // The key is absent, not merely empty, for the GamesDestination origin.
        assertFalse(event.parameters.containsKey("game_playback_mode"))
    }
}
