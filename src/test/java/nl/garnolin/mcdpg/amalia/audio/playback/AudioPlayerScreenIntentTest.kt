/*
 * Checks that the intent the playback module hands out for its session activity opens
 * AmaliaCurrentAudioActivity, and that this screen shows the playable set as the current owner.
 * The test installs the audio SDK and gets a Koin container back. It sets a podcast playable on
 * AudioSharedPlayerOwnerHolder, asks SessionActivityHolder for the intent, and builds the activity
 * from that intent under Robolectric. It then drains the main looper and collects every text in
 * the Compose semantics tree through textsOn. tearDown runs closeAmaliaSdk after every test, so
 * each install is paired with a close.
 */
package nl.garnolin.mcdpg.amalia.audio.playback

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installAudioSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerScreenIntentTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun theMediaNotificationOpensTheFullScreenPlayerOfThePlayingAudio() {
        // installAudioSdk returns the Koin container that the two holders are resolved from, so
        // they must be provided by one of the six modules listed here.
        val koin = installAudioSdk(
            AmaliaNetworkModule {}, AmaliaAuthCoreModule {}, AmaliaPodcastDataModule {},
            AmaliaAudioArticleDataModule {}, AmaliaAudioQueueModule {}, AmaliaAudioPlaybackModule {},
        )
        // The owner is set before the intent is built and the activity starts. Its title and
        // description are the texts that the assertions look for on screen.
        koin.get<AudioSharedPlayerOwnerHolder>().currentOwner = AmaliaAudioPlayable(
            mediaId = "episode-1", type = PlaybackType.Audio.Podcast, duration = 60_000, url = "file:///episode-1.mp3",
            imageUrl = null, title = "Het weer van morgen", subtitle = null, isPremium = false, isLive = false,
            publicationTimestamp = 0, shareInfo = null, description = "Zon en wolken",
            trackingParameters = AmaliaAudioTrackingParameters(
                "session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.PodcastDestination,
            ),
        )

        // The playback module hands the service the intent of its session activity.
        val intent = koin.get<SessionActivityHolder>().createIntent!!.invoke()
        // The intent must name the current-audio activity as its component. If component is null,
        // the comparison fails instead of throwing.
        assertEquals(AmaliaCurrentAudioActivity::class.java.name, intent.component?.className)

        // setup() drives the activity through create, start and resume, using the intent from the
        // holder.
        val activity = Robolectric.buildActivity(AmaliaCurrentAudioActivity::class.java, intent).setup().get()
        // Runs the work queued on the main thread, such as the first composition, so the texts
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = textsOn(activity.requireViewById(android.R.id.content))
        // The failure message holds every collected text, so a missing string shows what was on
        // screen instead.
        assertTrue(texts.toString(), "Het weer van morgen" in texts)
        assertTrue(texts.toString(), "Zon en wolken" in texts)
        // The third expected text, "1.0x", must appear somewhere in the same tree.
        assertTrue(texts.toString(), "1.0x" in texts)
    }

    /**
     * Assumes the content view's first child is a ViewGroup whose own first child implements
     * ViewRootForTest. If either cast does not hold, it throws ClassCastException.
     */
    private fun textsOn(content: ViewGroup): List<String> {
        val composeView = content.getChildAt(0) as ViewGroup
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            // A node's Text property can hold several strings; every one is added. Nodes without
            // the property add nothing.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        // Starts from the unmerged root, so texts nested inside merged parents are still reached
        // one by one, depth first.
        collect((composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }
}
