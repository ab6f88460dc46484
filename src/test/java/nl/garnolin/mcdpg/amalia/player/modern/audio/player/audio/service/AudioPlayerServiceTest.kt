package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.os.Process
import androidx.media3.session.MediaSession
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun anItemQueuedOnTheSessionOwnsThePlayerAtItsKindsLastSpeed() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric binds no services: the module's controller connection fails (the monitor is told);
        // the session is reached through the service itself.
        shadowOf(context).declareComponentUnbindable(ComponentName(context, AudioPlayerService::class.java))
        AmaliaSdk.install(
            context = context,
            settings = AmaliaSdkSettings.Builder("7sur7").build(),
            modules = listOf(
                AmaliaUtilKotlinModule {}, AmaliaUtilPlatformModule {}, AmaliaAssetsModule {},
                AmaliaPersistenceModule {}, AmaliaMediaDataModule {}, AmaliaTrackingModule {},
                AmaliaMonitoringModule({ error("Crashlytics is not set up in this test") }) {},
                AmaliaPlayerCommonModule {}, AmaliaPlayerModernCoreModule {}, AmaliaPlayerModernTrackingModule {},
                AmaliaPlayerModernAudioModule {},
            ),
        )
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        koin.get<AudioPlaybackSpeedRepository>().setSpeed(AmaliaPlayerSpeed(1.5f), PlaybackType.Audio.Podcast)
        val playable = AmaliaAudioPlayable(
            mediaId = "episode-1", type = PlaybackType.Audio.Podcast, duration = 60_000, url = "file:///episode-1.mp3",
            imageUrl = null, title = "Episode", subtitle = null, isPremium = false, isLive = false,
            publicationTimestamp = 0, shareInfo = null, description = null,
            trackingParameters = AmaliaAudioTrackingParameters(
                "session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
            ),
        )

        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
            context.packageName, Process.myPid(), Process.myUid(), 0, 0, false, Bundle.EMPTY,
        )
        val player = service.onGetSession(controller)!!.player
        player.setMediaItem(AmaliaAudioPlayableMediaItemMapper().toMediaItem(playable))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(playable, koin.get<AudioSharedPlayerOwnerHolder>().currentOwner)
        assertEquals(1.5f, player.playbackParameters.speed)
        service.onDestroy()
    }
}
