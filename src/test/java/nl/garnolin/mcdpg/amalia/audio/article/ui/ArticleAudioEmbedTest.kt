/*
 * Checks that an article's audio embed fetches its clip and shows the clip's length beside the
 * play button. The test serves a clip answer for article a1 and installs the audio SDK with its
 * network, auth, podcast, article data, queue, playback and article UI modules. It then renders
 * MCDPGArticleAudioEmbed and polls the Compose texts until the formatted length appears. tearDown
 * closes the SDK after each test.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.assets.R as AssetsR
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.MCDPGArticleAudioEmbed
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installAudioSdk
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ArticleAudioEmbedTest {
    @get:Rule val data = StandInServer()

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun anArticlesAudioEmbedFetchesItsClipAndShowsItsLengthBesideThePlayButton() {
        // durationMs 125000 is 125 s, that is 2 min 5 s.
        data.newFolder("tts.api.content-cloud.example", "api", "v1", "clips").resolve("a1.json")
            .writeText("""{"clip":{"title":"Le pont est ouvert","audioUrl":"file:///a1.mp3","durationMs":125000}}""")
        data.start()
        installAudioSdk(
            AmaliaNetworkModule {}, AmaliaAuthCoreModule {}, AmaliaPodcastDataModule {},
            AmaliaAudioArticleDataModule {}, AmaliaAudioQueueModule {}, AmaliaAudioPlaybackModule {},
            AmaliaAudioArticleUiModule(
                primaryColor = AmaliaModuleSettingsColor.Resource(R.color.tts_player_primary_color),
                onPrimaryColor = AmaliaModuleSettingsColor.Resource(R.color.primaryTextColorOnBrandColor),
                font = AmaliaModuleSettingsFont.Resource(AssetsR.font.roboto_bold, 700),
                amaliaAudioArticleUiSettingsAction = {},
            ),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MCDPGArticleAudioEmbed("a1", "Le pont est ouvert", "", "https://www.newssite.example/a1", false) }

        // The expected text comes from the same formatter the SDK's helper offers, so the test
        // checks the value and not the format.
        val length = 125_000L.toHHmSS()
        // The wait lasts at most 10 s, sleeping 20 ms and idling the main looper each round.
        val deadline = System.currentTimeMillis() + 10_000
        while (length !in texts(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // On failure the message lists the texts found.
        assertTrue(texts(activity).toString(), length in texts(activity))
    }

    /**
     * Each call reads the semantics tree afresh, so a text that appears later is found.
     */
    private fun texts(activity: ComponentActivity): List<String> {
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)
        // setContent puts a ComposeView first in the content frame. Its first child is the Compose
        // root read below.
        val composeView = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return collect((composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }
}
