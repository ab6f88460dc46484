/*
 * Checks that MCDPGAmaliaVideoPlayerPool.stopAllVideos reaches a player created through
 * MCDPGVideoPlayerCoordinator. The test installs AmaliaSdk with the listed modules and creates a
 * player for a single video URL. It gives the player an AdViewProvider backed by a FrameLayout,
 * starts it, and calls stopAllVideos on the pool singleton. It then expects the player's playback
 * state to be Inactive.Stopped.
 */
package nl.garnolin.mcdpg.amalia.client.api

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.AdViewProvider
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoModule
import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayerPoolTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun stoppingAllVideosStopsAPlayingVideo() {
        val context = RuntimeEnvironment.getApplication()
        // Every module the player depends on must be in this list before createPlayer is called;
        // the settings builder takes the brand string shown.
        AmaliaSdk.install(
            context = context,
            settings = AmaliaSdkSettings.Builder("7sur7").build(),
            modules = listOf(
                AmaliaUtilKotlinModule {},
                AmaliaUtilPlatformModule {},
                AmaliaNetworkModule {},
                AmaliaPersistenceModule {},
                AmaliaCommonDataModule {},
                AmaliaTrackingModule {},
                AmaliaPlayerCommonModule {},
                AmaliaPlayerModernCoreModule {},
                AmaliaPlayerModernTrackingModule {},
                AmaliaPlayerModernAdModule {},
                AmaliaPlayerModernVideoModule {},
            ),
        )
        // The one container that the AdViewProvider below returns on every call.
        val adContainer = FrameLayout(context)
        val player = MCDPGVideoPlayerCoordinator.createPlayer(
            AmaliaVideoPlayable(
                mediaId = "p1",
                playableContent = AmaliaVideoPlayable.PlayableContent.Video("https://cdn.example/p1.mp4"),
                playbackOptions = PlaybackOptions(),
            ),
            object : AdViewProvider {
                override fun getAdViewGroup(): ViewGroup = adContainer
            },
        )
        // Playback is started first, so that the stop has a playing video to act on.
        player.play()

        // The test never hands the player to the pool, so the assertion holds only if the player
        // created above is reachable from getInstance().
        MCDPGAmaliaVideoPlayerPool.getInstance().stopAllVideos()
        // Runs any stop work posted to the main thread before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Read from player.state, so the stop must be reflected in the player's own state, not
        // only in the pool.
        assertEquals(AmaliaVideoPlayerPlaybackState.Inactive.Stopped, player.state.playbackState)
    }
}
