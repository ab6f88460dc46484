/*
 * Exercises the podcast audio queue and player reuse against served files. The first test writes
 * episodes 1001 and 1002, opens the podcasts tab and taps a section's play button. It starts each
 * activity the tap launches until the full-screen player is last, then watches the shared player's
 * owner go to 1001, to 1002 on next, back to 1001 on previous, and to 1002 again once 1001 ends.
 * The second test asks the player coordinator twice for a player of the same playable and checks
 * that a play from the beginning brings a position past five seconds back under it. Helpers write
 * a silent WAV, click by content description and read progress.
 */
package com.pritefen.podcast

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.nodes
import com.pritefen.startEachStarted
import com.pritefen.texts
import com.pritefen.waitFor
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import onboarding.OnBoardingPreferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class PodcastQueueTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun anEpisodeOfAHomeSectionPlaysWithTheSectionsNextOnesAsItsQueue() {
        // The sample home's new episodes: 1001 and 1002 (one second); the sample data serves the teaser that
        // an episode not authorised plays.
        File("src/test/resources/server-data").copyRecursively(data.root)
        val episodes = data.root.resolve("api.video-platform.example/v3/podcast/podcast_episodes")
        // 1001 plays a silent minute, so that it still plays when the player's screen is up, however
        // slowly a machine opens it.
        serveSilentMinute()
        // 1001 points at the silent minute written by serveSilentMinute and 1002 at the sample's
        // clip 20001, both marked Free.
        for ((id, clip) in listOf("1001" to "minute", "1002" to "20001")) {
            // Each episode file is overwritten and keeps only the fields given here.
            episodes.resolve("$id.json").writeText(
                """{"podcastEpisode": {"id": "$id", "title": "Aflevering $id", "contentAccessCategory": "Free",
                     "audioUrl": "https://media.video-platform.example/$clip.wav"}}"""
            )
        }
        data.start()
        val app = RuntimeEnvironment.getApplication()
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.requireViewById<View>(R.id.menu_podcasts).performClick()
        waitFor { "Het eerste verhoor" in texts(home.window.decorView) }

        // A play on the section's first episode goes through the auth gates into the full-screen player.
        click(home, "play episode")
        // Each started activity is launched in turn until the last one is the full-screen player,
        // which last().get() returns.
        val screen = startEachStarted { it.lastOrNull() is AmaliaCurrentAudioActivity }.last().get()
        awaitPlaying("1001")
        // Next and previous go through the queue, and at the end of an episode the next one plays by itself.
        click(screen, "Ga naar volgende")
        awaitPlaying("1002")
        click(screen, "Ga naar vorige")
        awaitPlaying("1001")
        // No click comes before this wait: it passes only when 1002 follows by itself after 1001
        // ends.
        awaitPlaying("1002")
    }

    @Test
    fun aPlayFromTheBeginningOfTheEpisodeThatOwnsThePlayerStartsItAgain() {
        serveSilentMinute()
        data.start()
        // The playable is built directly rather than read from served episode data; its 60_000 ms
        // duration matches the served minute.
        val episode = AmaliaAudioPlayable(
            mediaId = "1001", type = PlaybackType.Audio.Podcast, duration = 60_000, url = "https://media.video-platform.example/minute.wav",
            imageUrl = null, title = "Aflevering 1001", subtitle = null, isPremium = false, isLive = false, publicationTimestamp = 0,
            shareInfo = null, description = null, trackingParameters = AmaliaAudioTrackingParameters(
                "session", AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext, MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
            ),
        )
        val first = MCDPGAudioPlayerCoordinator.getPlayer(episode).apply { play() }
        // Each poll moves the main looper's clock on by one second so that playback advances; a
        // null position counts as 0, and the wait ends once the position passes 5000 ms.
        waitFor { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); (position(first) ?: 0) > 5_000 }

        // A new player of the episode that owns the shared player plays it from the beginning: it starts again.
        val again = MCDPGAudioPlayerCoordinator.getPlayer(episode).apply { play(AmaliaAudioPlayerStartPosition.Beginning) }
        // Here a null position counts as Long.MAX_VALUE, so an unknown position never passes as a
        // restart; a position under 5000 ms shows that playback started again.
        waitFor { (position(again) ?: Long.MAX_VALUE) < 5_000 }
    }

    /**
     * Only finite progress gives a position; any other progress gives null, which each caller
     * replaces with its own default.
     */
    private fun position(player: AmaliaAudioPlayer) = (player.state.getProgressOrNull() as? AmaliaProgress.Finite)?.position

    private fun serveSilentMinute() {
        // 8000 samples per second for 60 seconds gives 480000 one-byte samples; 0x80 is the
        // midpoint of 8-bit unsigned PCM, which is silence.
        val pcm = ByteArray(8000 * 60) { 0x80.toByte() }
        // Writes the standard 44-byte little-endian RIFF/WAVE header. The chunk size is 36 plus
        // the data length, followed by a 16-byte fmt chunk: format 1 (PCM), one channel, 8000 Hz,
        // byte rate 8000, block align 1 and 8 bits per sample. Then comes the data chunk length
        // and the samples, with parent directories created first.
        data.root.resolve("media.video-platform.example/minute.wav").apply { parentFile!!.mkdirs() }.writeBytes(
            ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm.size)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(pcm.size).array() + pcm
        )
    }

    /**
     * Inside waitFor, finds the first semantics node whose content description contains the text,
     * climbs its parents to the nearest node with a click action and invokes it. The wait repeats
     * until a click has been invoked, which makes the result non-null.
     */
    private fun click(activity: Activity, description: String) = waitFor {
        nodes(activity.window.decorView).flatMap { allNodes(it) }
            .firstOrNull { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            ?.let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
    }

    private fun awaitPlaying(id: String) {
        // Reads the shared-player owner holder from the test Koin scope; the wait passes once the
        // owner's mediaId equals id.
        val owner = AmaliaKoinContext.instance.requireKoin("test").get<AudioSharedPlayerOwnerHolder>()
        // The message tells what played instead.
        runCatching { waitFor { owner.currentOwner?.mediaId == id } }
            .onFailure { throw AssertionError("$id is not playing; the player's owner is ${owner.currentOwner?.mediaId} (${owner.currentOwner?.url})", it) }
    }
}
