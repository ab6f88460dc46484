/*
 * Plays a GameAdMediaSource through an AdVideoView's player manager in a plain Robolectric
 * activity and records the AdState values that a state listener receives. play() builds the
 * activity and view, sets the source, registers the listener, and waits until the last state is
 * Completed or Error. It then releases the player manager and returns the states' class names. The
 * first test gives the source an ad URL served from the rule's folder and expects Fetching first,
 * Ready somewhere and Completed last. The second gives a Ready response with no result and expects
 * exactly Fetching, then Error.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.ad

import android.app.Application
import androidx.activity.ComponentActivity
import com.pritefen.waitFor
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

/**
 * The game's preroll ad player (the compat PlayerManager of AdVideoView, as GameAdVideoView uses it),
 * in a plain application: it needs nothing of the SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdVideoViewTest {
    /**
     * Each test gets its own temporary folder. start() serves that folder and sets the system
     * property app.server to its URL, and the earlier value is restored after the test.
     */
    @get:Rule val data = StandInServer()

    @Test
    fun aGameAdPlaysTheAdThatItsAdResponseNamesToTheEnd() {
        // The path is relative, so it resolves against the process's working directory. The copied
        // files become the content that start() serves.
        File("src/test/resources/server-data").copyRecursively(data.root)
        // The URL is the server's URL followed by a host-named folder and the file path inside it,
        // matching the layout of the copied resources.
        val ad = "${data.start().url}/media.video-platform.example/20001.wav"
        val source = GameAdMediaSource("https://games.example/g1", "7sur7").apply {
            playbackOptions = PlaybackOptions(autoPlay = true)
            // A Ready network state with a Result that names the ad URL; this is what the player
            // manager is expected to play.
            updateExtra { it.adResponse = AdResponse(NetworkState.Ready, AdResponse.Result(ad)) }
        }

        val states = play(source)

        // The condition only pins the first and last states and the presence of Ready, so other
        // states may come in between.
        assertTrue(states.toString(), states.first() == "Fetching" && "Ready" in states && states.last() == "Completed")
    }

    @Test
    fun aGameAdWithoutAnAdTellsItsErrorSoThatTheGameGoesOn() {
        // The ads service answered without an ad.
        val source = GameAdMediaSource("https://games.example/g1", "7sur7").apply {
            // Ready with a null result: the response arrived but holds no ad.
            updateExtra { it.adResponse = AdResponse(NetworkState.Ready, null) }
        }
        // An exact list: after Error, no further state may be recorded.
        assertEquals(listOf("Fetching", "Error"), play(source))
    }

    /** The ad states that the player manager tells for [source], up to its last. */
    private fun play(source: GameAdMediaSource): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = AdVideoView(activity).also { activity.setContentView(it) }
        val states = mutableListOf<AdState>()
        view.setSource(source)
        // The listener is registered after setSource, yet both tests expect Fetching as the first
        // recorded state.
        view.playerManager.addStateListener(object : DefaultStateListener {
            override fun onAdStateChanged(key: String, adState: AdState) {
                states += adState
            }
        })
        // runCatching swallows any exception from waitFor, so the release still runs. When the
        // wait does not succeed, the assertions then report the states actually recorded.
        runCatching { waitFor { states.lastOrNull().let { it is AdState.Completed || it is AdState.Error } } }
        // Reached whether or not the wait succeeded.
        view.playerManager.release()
        // simpleName turns each nested state class into its short name, for example
        // AdState.Fetching into "Fetching".
        return states.map { it.javaClass.simpleName }
    }
}
