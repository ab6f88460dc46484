package nl.garnolin.mcdpg.amalia.miniplayer.ui

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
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
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.requireViewById<ComposeView>(R.id.miniplayer_host)
        assertEquals(emptyList<String>(), texts(host))

        AmaliaKoinContext.instance.requireKoin("test").get<AudioSharedPlayerOwnerHolder>().currentOwner = AmaliaAudioPlayable(
            mediaId = "episode-1", type = PlaybackType.Audio.Podcast, duration = 60_000, url = "file:///episode-1.mp3",
            imageUrl = null, title = "Het weer van morgen", subtitle = "De weerpodcast", isPremium = false, isLive = false,
            publicationTimestamp = 0, shareInfo = null, description = null,
            trackingParameters = AmaliaAudioTrackingParameters(
                "session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
            ),
        )
        val deadline = System.currentTimeMillis() + 10_000
        while ("Het weer van morgen" !in texts(host) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val texts = texts(host)
        assertTrue(texts.toString(), "Het weer van morgen" in texts && "De weerpodcast" in texts)
    }


    private fun texts(host: ComposeView): List<String> {
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)
        return collect((host.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }
}
