/*
 * Runs MainActivity under MainApplication against the sample server data and records analytics
 * events. Opening the video tab makes the media SDK's player report player_started with the
 * playlist's first video. After the activity is destroyed, events dispatched straight into the
 * SDK's tracking dispatcher no longer reach the sinks, so forwarding lasts only while MainActivity
 * lives.
 */
package app.analytics

import android.view.View
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.recordEvents
import com.pritefen.waitFor
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class TrackingEventForwarderTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theMediaSdksPlayerEventsReachTheAnalyticsSinksWhileMainActivityLives() {
        // The sample server data is copied in before start so the video tab's playlist is served.
        File("src/test/resources/server-data").copyRecursively(data.root)
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val events = recordEvents()
        // setup runs the activity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        // The video tab plays its playlist's first video: the SDK's video player reports its start.
        main.get().requireViewById<View>(R.id.menu_video).performClick()
        // waitFor polls until the player's start event is recorded.
        waitFor { events.any { it.first == "player_started" } }
        val started = events.first { it.first == "player_started" }.second
        assertEquals(
            listOf("20001", "Harbour lights at dusk", "autoplay"),
            listOf("player_content_id", "productionTitle", "player_starting_method").map { started[it] },
        )

        main.pause().stop().destroy()
        // Counting first lets the check look only at events logged after destroy.
        val before = events.size
        MCDPGTrackingDispatcher.getInstance().dispatch(MCDPGTrackingEvent("podcast_play", "interaction", "podcast", mapOf("podcast_id" to "42")))
        assertTrue(events.drop(before).none { it.first == "podcast_play" })
    }
}
