/*
 * Checks that an MCDPGTrackingObserver added to the MCDPGTrackingDispatcher singleton receives
 * game events dispatched through AmaliaGameDestinationPlayerTrackingDispatcher, and that it stops
 * receiving them once removed. The same GameStarted event is dispatched twice, once before and
 * once after removeObserver. A single received name therefore proves both delivery and removal.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MCDPGTrackingDispatcherTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun appObserversReceiveGameEventsUntilTheyAreRemoved() {
        installSdk(AmaliaTrackingModule {})
        val received = mutableListOf<MCDPGTrackingEvent>()
        val observer = object : MCDPGTrackingObserver {
            override fun onTrackingEvent(event: MCDPGTrackingEvent) { received += event }
        }
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        val gameTracking = koin.get<AmaliaGameDestinationPlayerTrackingDispatcher>()
        // After the name and origin come the publication, variant, game and session ids, in that
        // order.
        val event = koin.get<AmaliaGameDestinationPlayerTrackingEventFactory>().create(
            AmaliaGameDestinationPlayerTrackingEventName.GameStarted,
            AmaliaTrackingEventOrigin.GamesDestinationPlayer,
            "pub-1", "var-1", "game-1", "session-1",
        )

        // The one expected name, game_started, comes from the first dispatch; the second dispatch,
        // after removal, must add nothing.
        MCDPGTrackingDispatcher.getInstance().addObserver(observer)
        gameTracking.dispatch(event)
        MCDPGTrackingDispatcher.getInstance().removeObserver(observer)
        gameTracking.dispatch(event)

        assertEquals(listOf("game_started"), received.map { it.name })
    }
}
