package com.pritefen.podcast

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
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
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class PodcastEpisodeLinkTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun anEpisodeLinkPassesTheAuthGatesPlaysTheEpisodeAndOpensTheFullScreenPlayer() {
        File("src/test/resources/server-data").copyRecursively(data.root)
        data.newFolder("api.video-platform.example", "v3", "podcast", "podcast_episodes").resolve("1001.json").writeText(
            """{"podcastEpisode": {"id": "1001", "title": "Het eerste verhoor", "durationMs": 929, "contentAccessCategory": "Free",
                 "audioUrl": "https://media.video-platform.example/20001.wav"}}"""
        )
        data.start()
        val app = RuntimeEnvironment.getApplication()
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://www.newsportal.example/podcasts/aflevering/1001-het-eerste-verhoor"))
        Robolectric.buildActivity(MainActivity::class.java, link).setup()

        // Each screen of the way is started in turn, as the system would, until the player opens
        // and the episode (a short clip) has been played into the listening history.
        val history = AmaliaKoinContext.instance.requireKoin("test").get<PlayerHistoryRepository>()
        val played = { runBlocking { history.getHistory() }.any { it.key == "podcast:1001" } }
        val started = mutableListOf<String>()
        for (i in 0 until 800) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                started += next.component!!.className
                Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
            } else if (AmaliaCurrentAudioActivity::class.java.name in started && played()) {
                break
            } else {
                Thread.sleep(25)
            }
        }

        assertEquals(
            listOf(PodcastAuthGateActivity::class, AmaliaAuthGateActivity::class, AmaliaCurrentAudioActivity::class).map { it.java.name },
            started,
        )
        assertTrue(played())
    }
}
