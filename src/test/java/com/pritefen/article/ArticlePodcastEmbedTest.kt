package com.pritefen.article

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.nodes
import com.pritefen.pauseChoreographer
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import onboarding.OnBoardingPreferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

/**
 * The podcast embeds of an article: its podcast component shows the served episode and plays it,
 * its playlist component shows the served playlist's episodes and plays the one tapped; and its
 * audio (text to speech, which the sample's served config turns on) plays the article's clip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h4000dp-xhdpi")
class ArticlePodcastEmbedTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun anArticlesPodcastShowsItsEpisodeAndPlaysIt() {
        val page = openArticle("""{"componentType": "podcast", "id": "pc1", "embedId": "1001"}""")
        waitFor { "Het eerste verhoor" in texts(page) }

        // The embed's one button is its play button.
        val embed = nodes(page).flatMap { allNodes(it) }
            .first { "Podcast" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        allNodes(embed).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor { played("podcast:1001") }
    }

    @Test
    fun anArticlesPlaylistShowsTheServedEpisodesAndPlaysTheOneTapped() {
        data.root.resolve("api.video-platform.example/v3/podcast/100").apply { mkdirs() }.resolve("seizoen-1.json").writeText(
            """{"id": "100", "title": "The witnesses", "description": "Investigators look back.",
                "episodes": [{"id": "1002", "title": "Het tweede verhoor", "durationMs": 929},
                             {"id": "1001", "title": "Het eerste verhoor", "durationMs": 929}]}"""
        )
        val page = openArticle("""{"componentType": "podcastPlaylist", "id": "pl1", "podcastId": "100", "title": "seizoen-1"}""")
        waitFor { "The witnesses" in texts(page) && "Het tweede verhoor" in texts(page) }

        tap(page, "Het eerste verhoor")

        waitFor { played("podcast:1001") }
    }

    @Test
    fun anArticlesAudioPlaysItsClip() {
        data.newFolder("tts.api.content-cloud.example", "api", "v1", "clips").resolve("a1.json")
            .writeText("""{"clip": {"title": "Town council opens the new river bridge", "audioUrl": "https://media.video-platform.example/20001.wav", "durationMs": 929}}""")
        val page = openArticle("""{"componentType": "tts", "id": "tts1", "publicationId": "a1", "title": "Town council opens the new river bridge"}""")

        tap(page, "Artikel luisteren")

        waitFor { played("article:a1") }
    }

    /** Serves the article a1 with [component] after its paragraphs (the sample serves the episode 1001), and opens the article from the news tab. */
    private fun openArticle(component: String): android.view.View {
        File("src/test/resources/server-data").copyRecursively(data.root)
        val article = File(data.root, "mobileapi.news.example/mobile/articles/a1.json")
        article.writeText(article.readText().replace("""{"componentType": "ad", "id": "ad1"}""", component))
        data.start()
        val app = RuntimeEnvironment.getApplication()
        OnBoardingPreferences(app).setOnboardingComplete(true)
        // A playing episode's audio indicator animates without end: frames come only as the test's
        // clock moves (else a looper's idling runs frame after frame and never ends).
        pauseChoreographer()
        val activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { "Town council opens the new river bridge" in texts(activity.window.decorView) }
        tap(activity.window.decorView, "Town council opens the new river bridge")
        waitFor { "After two years of work the bridge carries its first cyclists this morning." in texts(activity.window.decorView) }
        return activity.window.decorView
    }

    private fun played(key: String): Boolean {
        val history = AmaliaKoinContext.instance.requireKoin("test").get<PlayerHistoryRepository>()
        return runBlocking { history.getHistory() }.any { it.key == key }
    }
}
