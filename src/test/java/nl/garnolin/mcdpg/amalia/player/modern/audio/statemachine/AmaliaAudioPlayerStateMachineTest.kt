/*
 * Drives an AmaliaAudioPlayerStateMachine, built by its factory for one playable with a reducer
 * and an exception mapper, through actions given in order. A ready-and-playing change, a progress
 * update and a Pause leave it Paused with that progress. After dispose(), a further
 * ready-and-playing action leaves the state Released instead. The listener is added before the
 * first action and records each state it is given. The first one recorded is Unstarted, and the
 * last still carries the playable's mediaId.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmaliaAudioPlayerStateMachineTest {

    /**
     * Positional order: media id, type, duration in ms, url, image url, title, subtitle, premium,
     * live, publication timestamp, share info, description, tracking parameters.
     */
    private val playable = AmaliaAudioPlayable(
        "episode-1", PlaybackType.Audio.Podcast, 60_000L, "http://localhost/episode-1.mp3", null, "Episode", null,
        false, false, 0L, null, null,
        AmaliaAudioTrackingParameters("session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.default),
    )

    @Test
    fun playerEventsAndCommandsMoveTheStateUntilRelease() {
        val stateMachine = AmaliaAudioPlayerStateMachineFactory(AmaliaAudioPlayerStateReducer(AmaliaPlaybackExceptionMapper()))
            .create(playable)
        val heard = mutableListOf<AmaliaAudioPlayerState>()
        stateMachine.addStateListener { heard += it }

        stateMachine.onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(Player.STATE_READY, isPlaying = true))
        // Position 10,000 ms of 60,000 ms and the fraction 0.5f reappear unchanged in the expected
        // AmaliaProgress.Finite of the Paused state.
        stateMachine.onAction(AmaliaAudioPlayerStateAction.Progress(10_000L, 60_000L, 0.5f, isLive = false))
        stateMachine.onAction(AmaliaAudioPlayerStateAction.Pause)
        assertEquals(AmaliaAudioPlayerPlaybackState.Content.Paused(AmaliaProgress.Finite(10_000L, 60_000L, 0.5f)), stateMachine.state.playbackState)

        // After dispose the same action that started playback is expected to leave the state
        // Released.
        stateMachine.dispose()
        stateMachine.onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(Player.STATE_READY, isPlaying = true))
        assertTrue(stateMachine.state.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released)
        assertEquals("episode-1", heard.last().mediaId)
        assertTrue(heard.first().playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted)
    }
}
