package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom

import android.os.Looper
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.SessionResult
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.LoadControlFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper.CustomAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.AmaliaAudioPlayerModernPlayerTrackingReducerPool
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaCustomActionHandlerTest {

    @Test
    fun theNotificationsSpeedButtonStepsTheAudioPlayerToTheNextSpeedAndTracksIt() {
        val context = RuntimeEnvironment.getApplication()
        val player = ExoPlayerFactory(
            DefaultMediaSourceFactory(context),
            LoadControlFactory(AmaliaPlayerCommonModule {}),
            Looper.getMainLooper(),
            DefaultTrackSelector(context),
        ).createAudio(context)
        val events = mutableListOf<MCDPGTrackingEvent>()
        val dispatcher = MCDPGTrackingDispatcher().apply {
            addObserver(object : MCDPGTrackingObserver {
                override fun onTrackingEvent(event: MCDPGTrackingEvent) {
                    events += event
                }
            })
        }
        val mapper = MediaCustomActionSessionCommandMapper()
        val handler = MediaCustomActionHandler(
            mapper,
            AmaliaAudioPlayerModernControlTracking(
                AmaliaAudioPlayerModernPlayerTrackingReducerPool(AmaliaAudioPlayerModernPlayerTrackingReducer.Factory(dispatcher)),
            ),
        )

        val result = handler.handle(player, mapper.toSessionCommand(CustomAction.Speed))

        assertEquals(SessionResult.RESULT_SUCCESS, result)
        assertEquals(1.2f, player.playbackParameters.speed)
        assertEquals("PlaybackSpeed", events.single().parameters["control"])
        player.release()
    }
}
