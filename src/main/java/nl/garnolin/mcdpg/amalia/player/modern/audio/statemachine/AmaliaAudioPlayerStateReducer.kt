/*
 * Computes the next audio player state from the current state and one action; apart from logging,
 * it has no side effects. reduce first ignores every action once the player is released, then
 * dispatches by action type to private helpers. Media player state changes become content or
 * Stopped states and keep the previous progress. Progress actions refresh the progress of states
 * that carry one. Pause and seek change the content state, and config actions change speed or
 * volume. When an action does not apply, the current state comes back unchanged.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Reduces [AmaliaAudioPlayerStateAction]s to [AmaliaAudioPlayerState]s for [AmaliaAudioPlayable]s.
 */
internal class AmaliaAudioPlayerStateReducer(private val exceptionMapper: AmaliaPlaybackExceptionMapper) {

    fun reduce(
        playable: AmaliaAudioPlayable,
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction,
    ): AmaliaAudioPlayerState {
        // Released is terminal: every later action, a second Release included, returns the same
        // state object.
        if (currentState.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released) {
            log("Ignoring action: $action. Player is already released.")
            return currentState
        }

        // The when is exhaustive over the sealed action type, so a new action type will not
        // compile until it is handled here.
        return when (action) {
            is AmaliaAudioPlayerStateAction.PlayerStateChange -> onPlayerStateChange(currentState, action)
            is AmaliaAudioPlayerStateAction.Error -> currentState.copy(
                playbackState = AmaliaAudioPlayerPlaybackState.Content.Error(
                    exceptionMapper.mapToAmaliaException(action.exception, playable.type),
                ),
            )
            is AmaliaAudioPlayerStateAction.Progress -> onProgress(currentState, action)
            is AmaliaAudioPlayerStateAction.Pause -> onPause(currentState)
            is AmaliaAudioPlayerStateAction.Seek -> onSeek(currentState, action)
            is AmaliaAudioPlayerStateAction.SetPlaybackSpeed ->
                if (playable.isLive) {
                    // Speed changes are dropped for live playables, so a live stream keeps the
                    // speed it already has.
                    currentState
                } else {
                    // Only the speed changes; the volume and the playback state are copied over
                    // unchanged.
                    currentState.copy(playerConfigState = currentState.playerConfigState.copy(speed = action.speed))
                }
            is AmaliaAudioPlayerStateAction.SetVolume ->
                currentState.copy(playerConfigState = currentState.playerConfigState.copy(volume = action.volume))
            is AmaliaAudioPlayerStateAction.Stop -> when (currentState.playbackState) {
                is AmaliaAudioPlayerPlaybackState.Inactive -> currentState
                else -> currentState.copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Stopped)
            }
            is AmaliaAudioPlayerStateAction.Release ->
                currentState.copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released())
        }
    }

    private fun onPlayerStateChange(
        state: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.PlayerStateChange,
    ): AmaliaAudioPlayerState {
        // The progress comes from the previous state, so a change from Playing(Finite(30000,
        // 120000)) to ready-but-paused gives Paused with that same progress until the next
        // Progress action.
        val progress = getProgressOrUnknown(state.playbackState)
        val playbackState = when (action.state) {
            // A ready player splits on isPlaying: playing gives Playing, not playing gives Paused.
            Player.STATE_READY -> if (action.isPlaying) {
                AmaliaAudioPlayerPlaybackState.Content.Playing(progress)
            } else {
                AmaliaAudioPlayerPlaybackState.Content.Paused(progress)
            }
            Player.STATE_BUFFERING -> AmaliaAudioPlayerPlaybackState.Content.Buffering(progress)
            Player.STATE_ENDED -> AmaliaAudioPlayerPlaybackState.Content.Completed(progress)
            // Idle drops the progress, because Stopped carries none.
            Player.STATE_IDLE -> AmaliaAudioPlayerPlaybackState.Inactive.Stopped
            else -> {
                // Any other value is logged and the state is kept as it was, not reset.
                log("Unexpected state received: ${action.state} (isPlaying: ${action.isPlaying})")
                return state
            }
        }
        return state.copy(playbackState = playbackState)
    }

    private fun onProgress(
        state: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.Progress,
    ): AmaliaAudioPlayerState {
        // Live wins over any position. Otherwise a negative position or a duration of zero or less
        // gives Unknown: position 5000 with duration 0 gives Unknown. A buffered fraction outside
        // 0..1, such as 1.5 or NaN, is stored as 0.
        val progress = when {
            action.isLive -> AmaliaProgress.Infinite
            action.position < 0 || action.duration <= 0 -> AmaliaProgress.Unknown
            else -> AmaliaProgress.Finite(
                position = action.position,
                duration = action.duration,
                bufferedFraction = action.bufferedFraction.takeIf { it in 0.0f..1.0f } ?: 0.0f,
            )
        }
        // A seek keeps the position it moved to until the player reports its new state.
        val playbackState = when (val playbackState = state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> playbackState.copy(progress = progress)
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> playbackState.copy(progress = progress)
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> playbackState.copy(progress = progress)
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> playbackState.copy(progress = progress)
            else -> return state
        }
        // Seeking, Error and inactive states have already returned unchanged above, so only
        // Buffering, Completed, Paused and Playing take the new progress.
        return state.copy(playbackState = playbackState)
    }

    /**
     * Only Buffering and Playing become Paused, with their progress kept; Paused, Seeking,
     * Completed, Error and inactive states stay as they are. The cast relies on both matched types
     * being AmaliaProgressState.
     */
    private fun onPause(state: AmaliaAudioPlayerState): AmaliaAudioPlayerState =
        when (val playbackState = state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            -> state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Content.Paused((playbackState as AmaliaProgressState).progress))
            else -> state
        }

    private fun onSeek(
        state: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction.Seek,
    ): AmaliaAudioPlayerState {
        val playbackState = state.playbackState
        // A seek needs a state that carries progress and a position of zero or more; a seek from
        // Stopped or Error, or to -1, leaves the state as it is.
        if (playbackState !is AmaliaProgressState || action.position < 0) {
            return state
        }
        // Only finite progress takes the new position, and its duration and buffered fraction
        // stay; Infinite and Unknown are kept as they are.
        val progress = when (val progress = playbackState.progress) {
            is AmaliaProgress.Finite -> progress.copy(position = action.position)
            AmaliaProgress.Infinite,
            AmaliaProgress.Unknown,
            -> progress
        }
        // Example: Playing(Finite(10000, 60000)) with Seek(40000) gives Seeking(Finite(40000,
        // 60000)). Progress and Pause actions do not change Seeking, so it stays until a player
        // state change or a stop, error or release replaces it.
        return state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Content.Seeking(progress))
    }
}
