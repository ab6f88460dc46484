/*
 * Renders MCDPGPodcastSingleEmbed for episode 1001 in a Robolectric ComponentActivity, with the
 * audio SDK and the podcast UI module's Bookmark feature turned on. It then taps "Luister later"
 * and checks the result in the view tree and in MCDPGPodcastBookmarkProvider. The episode JSON
 * goes into the StandInServer root before start(). Each step waits until the expected text is
 * among texts of the decor view. The tap is sent only once the episode title is shown, and the
 * state is asserted only once "Bewaard" appears.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.MCDPGPodcastSingleEmbed
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installAudioSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** The single embed's listen-later toggle, on where the host turns the Bookmark feature on (FEATURE_LISTEN_LATER). */
@RunWith(RobolectricTestRunner::class)
class PodcastSingleEmbedBookmarkTest {
    @get:Rule val data = StandInServer()

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun theListenLaterToggleSavesTheEpisode() {
        // newFolder creates the host and path folders in one call, and the file name carries the
        // id the embed is given.
        data.newFolder("api.video-platform.example", "v3", "podcast", "podcast_episodes").resolve("1001.json")
            .writeText("""{"podcastEpisode": {"id": "1001", "title": "Het eerste verhoor", "durationMs": 929}}""")
        data.start()
        // These modules are added on top of those that installAudioSdk always installs.
        installAudioSdk(
            AmaliaNetworkModule {}, AmaliaAuthCoreModule {},
            AmaliaMessagingModule(object : MCDPGPlatformMessageHandler { override fun onMessage(message: nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage) = Unit }) {},
            AmaliaPodcastDataModule {}, AmaliaPodcastBookmarkModule {}, AmaliaAudioArticleDataModule {}, AmaliaAudioQueueModule {},
            AmaliaAudioPlaybackModule {},
            AmaliaPodcastUiModule { features { feature { AmaliaPodcastUiFeature.Bookmark } } },
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MCDPGPodcastSingleEmbed("1001") }
        waitFor { "Het eerste verhoor" in texts(activity.window.decorView) }

        // Sent only after the title appears, so the embed has already shown the episode.
        tap(activity.window.decorView, "Luister later")

        waitFor { "Bewaard" in texts(activity.window.decorView) }
        // The provider is checked directly, so the view's "Bewaard" text is confirmed against
        // stored state.
        assertEquals(true, runBlocking { MCDPGPodcastBookmarkProvider.instance.isSaved("1001") })
    }
}
