package com.pritefen.podcast

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.idle
import com.pritefen.nodes
import com.pritefen.openLink
import com.pritefen.pauseChoreographer
import com.pritefen.startEachStarted
import com.pritefen.texts
import com.pritefen.waitFor
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class PodcastEpisodeLinkTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun anEpisodeLinkPassesTheAuthGatesPlaysTheEpisodeAndOpensTheFullScreenPlayer() {
        val started = openPlayerFromLink()

        assertEquals(
            listOf(PodcastAuthGateActivity::class, AmaliaAuthGateActivity::class, AmaliaCurrentAudioActivity::class).map { it.java.name },
            started.map { it::class.java.name },
        )
        assertTrue(played())
    }

    @Test
    fun theFullScreenPlayersShareOffersTheEpisodesLink() {
        val player = openPlayerFromLink().last()

        val share = nodes(player.window.decorView).flatMap { allNodes(it) }
            .first { "Delen" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        share.config[SemanticsActions.OnClick].action!!.invoke()

        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(
            "https://www.newsportal.example/podcasts/aflevering/1001",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT),
        )
    }

    @Test
    fun anEpisodeThatFailsToLoadShowsTheErrorInADialogThatClosesThePlayer() {
        // The player shows only an error that comes once its screen is up. With the Choreographer left
        // running, an animating screen's frames can move the clock on, past the player's load retries,
        // before the player's screen is made; paused, frames come only as the test moves the clock.
        pauseChoreographer()
        val player = openPlayerFromLink(audio = "file:///missing/1001.wav").last()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertTrue(player.isFinishing)
    }

    @Test
    fun aPodcastLinkOpensItsSeriesPageInThePodcastDestination() {
        pauseChoreographer() // a page left loading animates without end
        val activity = data.openLink("https://www.newsportal.example/podcasts/100-de-kroongetuigen").get()

        waitFor { "Speurders en betrokkenen vertellen over een spraakmakend dossier." in texts(activity.window.decorView) }
    }

    /** Opens the sample's episode 1001 (its media at [audio], if given) by its link and returns the activities started on the way to the player. */
    private fun openPlayerFromLink(audio: String? = null): List<Activity> {
        data.openLink("https://www.newsportal.example/podcasts/aflevering/1001-het-eerste-verhoor") { root ->
            val episode = root.resolve("api.video-platform.example/v3/podcast/podcast_episodes/1001.json")
            if (audio != null) episode.writeText(episode.readText().replace("https://media.video-platform.example/20001.wav", audio))
        }

        // Each screen of the way is started in turn, as the system would, until the player opens
        // and the episode (a short clip) has been played into the listening history.
        return startEachStarted { started -> started.any { it is AmaliaCurrentAudioActivity } && played() }.map { it.get() }
    }

    private fun played(): Boolean {
        val history = AmaliaKoinContext.instance.requireKoin("test").get<PlayerHistoryRepository>()
        return runBlocking { history.getHistory() }.any { it.key == "podcast:1001" }
    }
}
