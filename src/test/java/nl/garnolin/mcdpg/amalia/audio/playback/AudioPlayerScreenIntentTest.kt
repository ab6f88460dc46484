package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.ComponentName
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AudioPlayerService
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerScreenIntentTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun theMediaNotificationOpensTheFullScreenPlayerOfThePlayingAudio() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).declareComponentUnbindable(ComponentName(context, AudioPlayerService::class.java))
        AmaliaSdk.install(
            context = context,
            settings = AmaliaSdkSettings.Builder("7sur7").build(),
            modules = listOf(
                AmaliaUtilKotlinModule {}, AmaliaUtilPlatformModule {}, AmaliaAssetsModule {}, AmaliaNetworkModule {},
                AmaliaPersistenceModule {}, AmaliaMediaDataModule {}, AmaliaTrackingModule {},
                AmaliaMonitoringModule({ error("Crashlytics is not set up in this test") }) {},
                AmaliaPlayerCommonModule {}, AmaliaPlayerModernCoreModule {}, AmaliaPlayerModernTrackingModule {},
                AmaliaPlayerModernAudioModule {}, AmaliaAuthCoreModule {}, AmaliaPodcastDataModule {},
                AmaliaAudioArticleDataModule {}, AmaliaAudioQueueModule {}, AmaliaAudioPlaybackModule {},
            ),
        )
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        // The SDK's Monitor (the Sentry one of the monitoring part) is not in the build yet.
        koin.loadModules(listOf(module { factory<Monitor> { TestMonitor } }))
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
        assertEquals(AmaliaCurrentAudioActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(AmaliaCurrentAudioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = textsOn(activity.requireViewById(android.R.id.content))
        assertTrue(texts.toString(), "Het weer van morgen" in texts)
        assertTrue(texts.toString(), "Zon en wolken" in texts)
    }

    private object TestMonitor : Monitor {
        override fun startSession() = Unit
        override fun addOthers(key: String, others: Map<String, Any>) = Unit
        override fun addBreadcrumb(msg: String, category: String?) = Unit
        override fun setTag(key: String, value: String) = Unit
        override fun toMap(): Map<String, Any> = emptyMap()
        override fun startMeasurement(key: String, eventType: String, task: String) = Unit
        override fun endMeasurement(key: String, eventType: String, status: EventStatus, throwable: Throwable?) = Unit
        override fun sendException(throwable: Throwable) = Unit
    }

    private fun textsOn(content: ViewGroup): List<String> {
        val composeView = content.getChildAt(0) as ViewGroup
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        collect((composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }
}
