/*
 * Checks that media set on the AudioPlayerService's session player makes its playable the
 * currentOwner in AudioSharedPlayerOwnerHolder. It also checks that the player takes the speed
 * last saved for that playable's PlaybackType. The speed is stored in AudioPlaybackSpeedRepository
 * before the service is created. The item is then mapped to a MediaItem and set through the player
 * that onGetSession returns. The main looper is idled before the holder and playbackParameters are
 * read, so the owner and speed are checked only after posted work has run.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.os.Bundle
import android.os.Looper
import android.os.Process
import androidx.media3.session.MediaSession
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installAudioSdk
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
        val koin = installAudioSdk()
        // Saved for Podcast, the same type the playable below has, so 1.5 is expected rather than
        // the player's usual speed.
        koin.get<AudioPlaybackSpeedRepository>().setSpeed(AmaliaPlayerSpeed(1.5f), PlaybackType.Audio.Podcast)
        val playable = AmaliaAudioPlayable(
            mediaId = "episode-1", type = PlaybackType.Audio.Podcast, duration = 60_000, url = "file:///episode-1.mp3",
            imageUrl = null, title = "Episode", subtitle = null, isPremium = false, isLive = false,
            publicationTimestamp = 0, shareInfo = null, description = null,
            trackingParameters = AmaliaAudioTrackingParameters(
                "session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
            ),
        )

        // create() runs the service's onCreate before onGetSession is asked for a session.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        // onGetSession takes a ControllerInfo, so a test-only one is built from this app's package
        // name, pid and uid.
        val controller = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
            context.packageName, Process.myPid(), Process.myUid(), 0, 0, false, Bundle.EMPTY,
        )
        val player = service.onGetSession(controller)!!.player
        player.setMediaItem(AmaliaAudioPlayableMediaItemMapper().toMediaItem(playable))
        // Runs the tasks queued on the main looper, so the reads below see what the player did
        // after setMediaItem.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(playable, koin.get<AudioSharedPlayerOwnerHolder>().currentOwner)
        assertEquals(1.5f, player.playbackParameters.speed)
        // The Robolectric-built service is not destroyed by itself, so onDestroy is called at the
        // end of the test.
        service.onDestroy()
    }
}
