package nl.garnolin.mcdpg.amalia.miniplayer.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MiniplayerTest : WithBoundServices() {
    @get:Rule val data = StandInServer()


    @Test
    fun theMainScreensMiniplayerShowsTheCurrentAudio() {
        val texts = texts(mainScreenWithCurrentAudio())
        // Both the title and the subtitle of the playable set in the helper must show; on failure
        // the message lists every text found.
        assertTrue(texts.toString(), "Het weer van morgen" in texts && "De weerpodcast" in texts)
    }

    @Test
    fun aTapOnTheMiniplayerOpensTheFullScreenPlayerOfTheCurrentAudio() {
        val host = mainScreenWithCurrentAudio()
        val title = nodes(host).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Het weer van morgen" } }
        // The title node need not be clickable itself. The walk climbs its parents to the first
        // node with OnClick and invokes that action directly, as a tap would.
        generateSequence(title) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

        // The started intent is only read here; the test builds the activity from it itself.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AmaliaCurrentAudioActivity::class.java.name, intent.component?.className)
        val player = Robolectric.buildActivity(AmaliaCurrentAudioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(player.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).contains("Het weer van morgen"))
    }


    /** The main screen, whose miniplayer host is empty until the current audio is set. */
    private fun mainScreenWithCurrentAudio(): ComposeView {
        data.start()
        // Onboarding is marked complete before the activity is built, so the screen that gets set
        // up is the one with the miniplayer host.
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.requireViewById<ComposeView>(R.id.miniplayer_host)
        // Before any audio is set the host shows no text, which lets the wait below see the
        // change.
        assertEquals(emptyList<String>(), texts(host))

        AmaliaKoinContext.instance.requireKoin("test").get<AudioSharedPlayerOwnerHolder>().currentOwner = AmaliaAudioPlayable(
            mediaId = "episode-1", type = PlaybackType.Audio.Podcast, duration = 60_000, url = "file:///episode-1.mp3",
            imageUrl = null, title = "Het weer van morgen", subtitle = "De weerpodcast", isPremium = false, isLive = false,
            publicationTimestamp = 0, shareInfo = null, description = null,
            trackingParameters = AmaliaAudioTrackingParameters(
                "session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
            ),
        )
        // The miniplayer updates after the owner is set, so the loop idles the main looper every
        // 20 ms until the title appears or 10 s pass. On timeout it returns without failing and
        // leaves the callers' assertions to fail.
        val deadline = System.currentTimeMillis() + 10_000
        while ("Het weer van morgen" !in texts(host) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return host
    }

    private fun nodes(host: ComposeView): List<SemanticsNode> {
        // Collects the node and all its descendants depth first, each parent before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // The ComposeView's first child is its Compose root. Its unmerged tree keeps each Text on
        // its own node instead of merging it into a clickable parent.
        return all((host.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(host: ComposeView): List<String> =
        nodes(host).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
