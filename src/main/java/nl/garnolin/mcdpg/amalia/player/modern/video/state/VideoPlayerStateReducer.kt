package nl.garnolin.mcdpg.amalia.player.modern.video.state

import com.google.ads.interactivemedia.v3.api.AdEvent
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaImaException
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState.Companion.toAdPaused
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentBuffering
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentCompleted
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentPaused
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentPlaying
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentSeeking
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoProgressState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Reduces [AmaliaVideoPlayerStateAction]s to [AmaliaVideoPlayerState]s for [AmaliaVideoPlayable]s.
 */
internal class VideoPlayerStateReducer(private val exceptionMapper: AmaliaPlaybackExceptionMapper) {

    /**
     * Calculates the next [AmaliaVideoPlayerState] based on the [currentState] and executed [action].
     *
     * @param playable The [AmaliaVideoPlayable] used by this player.
     * @param currentState The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction].
     */
    fun reduce(playable: AmaliaVideoPlayable, currentState: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction): AmaliaVideoPlayerState {
        // This state should no longer be updated.
        if (currentState.playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released) {
            // Released is terminal. Every later action, including another Release, returns this
            // same instance, and the machine still re-publishes it.
            log("Ignoring action: $action. Player is already released.")
            return currentState
        }

        // Each branch returns a new state or the unchanged input. None of them throws or mutates
        // currentState.
        return when (action) {
            is AmaliaVideoPlayerStateAction.AdError -> onAdError(currentState, action)
            is AmaliaVideoPlayerStateAction.AdStateChange -> onAdStateChange(currentState, action)
            is AmaliaVideoPlayerStateAction.SubtitleCuesChanged -> onCuesChanged(currentState, action)
            is AmaliaVideoPlayerStateAction.PlayerError -> onPlayerError(playable, currentState, action)
            is AmaliaVideoPlayerStateAction.PlayerStateChange -> onPlayerStateChange(currentState, action)
            is AmaliaVideoPlayerStateAction.Progress -> onProgress(currentState, action)
            is AmaliaVideoPlayerStateAction.Pause -> onPause(currentState)
            is AmaliaVideoPlayerStateAction.Seek -> onSeek(currentState, action)
            is AmaliaVideoPlayerStateAction.SetVolume -> onSetVolume(currentState, action)
            is AmaliaVideoPlayerStateAction.SetPlaybackSpeed -> onSetPlaybackSpeed(playable, currentState, action)
            is AmaliaVideoPlayerStateAction.Stop -> onStop(currentState)
            is AmaliaVideoPlayerStateAction.Release -> onRelease(currentState)
        }
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.AdError] occurs with its content.
     *
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.AdError].
     */
    private fun onAdError(state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.AdError): AmaliaVideoPlayerState {
        // The IMA ad error is wrapped in AmaliaImaException and ends up as Content.Error, not
        // Ad.Error, replacing whatever playback state was active.
        val adError = action.event.error
        val exception = AmaliaImaException(adError)

        return state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Content.Error(exception))
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.AdStateChange] occurs.
     *
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.AdStateChange].
     */
    private fun onAdStateChange(state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.AdStateChange): AmaliaVideoPlayerState {
        // Only LOADED and ALL_ADS_COMPLETED switch the content type. Every other ad event returns
        // the state untouched, and the playback state is never changed here.
        val contentType = when (action.event.type) {
            AdEvent.AdEventType.LOADED -> AmaliaVideoContentType.AD
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> AmaliaVideoContentType.VIDEO
            else -> null
        } ?: return state

        return state.copy(contentType = contentType)
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.SubtitleCuesChanged] occurs with its content.
     *
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.SubtitleCuesChanged].
     */
    private fun onCuesChanged(state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.SubtitleCuesChanged): AmaliaVideoPlayerState {
        // Cues are only carried into the four active content states. Every other state keeps its
        // playback state as is, so cues arriving during an ad or after completion are dropped.
        val playbackState = when (val playbackState = state.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Content.Buffering -> playbackState.toContentBuffering(subtitleCues = action.cues)
            is AmaliaVideoPlayerPlaybackState.Content.Paused -> playbackState.toContentPaused(subtitleCues = action.cues)
            is AmaliaVideoPlayerPlaybackState.Content.Playing -> playbackState.toContentPlaying(subtitleCues = action.cues)
            is AmaliaVideoPlayerPlaybackState.Content.Seeking -> playbackState.toContentSeeking(subtitleCues = action.cues)
            is AmaliaVideoPlayerPlaybackState.Ad.Error,
            is AmaliaVideoPlayerPlaybackState.Ad.Completed,
            is AmaliaVideoPlayerPlaybackState.Ad.Fetching,
            is AmaliaVideoPlayerPlaybackState.Ad.Buffering,
            is AmaliaVideoPlayerPlaybackState.Ad.Paused,
            is AmaliaVideoPlayerPlaybackState.Ad.Playing,
            is AmaliaVideoPlayerPlaybackState.Content.Completed,
            is AmaliaVideoPlayerPlaybackState.Content.Error,
            is AmaliaVideoPlayerPlaybackState.Inactive.Released,
            is AmaliaVideoPlayerPlaybackState.Inactive.Stopped,
            is AmaliaVideoPlayerPlaybackState.Inactive.Unstarted,
            -> playbackState
        }

        return state.copy(playbackState = playbackState)
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.PlayerError] occurs with its content.
     *
     * @param playable The [AmaliaPlayable] related to this [AmaliaVideoPlayerState].
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.PlayerError].
     */
    private fun onPlayerError(playable: AmaliaPlayable, state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.PlayerError): AmaliaVideoPlayerState {
        val exception = action.exception
        // The mapping depends on playable.type, so the same exception can yield a different Amalia
        // exception per playable type.
        val playbackException = exceptionMapper.mapToAmaliaException(exception, playable.type)

        return state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Content.Error(playbackException))
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.PlayerStateChange] occurs with its content.
     *
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.PlayerStateChange].
     */
    private fun onPlayerStateChange(state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.PlayerStateChange): AmaliaVideoPlayerState {
        val playerState = state.playbackState
        // Idle maps straight to Stopped from any state, including ad states. The other values are
        // converted through the to* helpers from the current playback state.
        val newPlayerState = when (action.state) {
            // Ready
            3 -> if (action.isPlaying) {
                playerState.toContentPlaying()
            } else {
                playerState.toContentPaused()
            }
            // Buffering
            2 -> playerState.toContentBuffering()
            // Ended
            4 -> playerState.toContentCompleted()
            // Idle
            1 -> AmaliaVideoPlayerPlaybackState.Inactive.Stopped
            else -> {
                // Unknown values are logged and leave the state unchanged rather than failing.
                log("Unexpected state received: ${action.state} (isPlaying: ${action.isPlaying})")
                null
            }
        }

        return if (newPlayerState == null) {
            state
        } else {
            state.copy(playbackState = newPlayerState)
        }
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.Progress] occurs with its [AmaliaVideoProgressState].
     *
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.Progress].
     */
    private fun onProgress(state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.Progress): AmaliaVideoPlayerState {
        val amaliaProgress = when {
            // Live is checked first, so a live stream reports Infinite even when its position or
            // duration is invalid.
            action.isLive -> AmaliaProgress.Infinite
            // A negative position or a non-positive duration gives Unknown. For example, position
            // 5000 with duration 0 yields Unknown.
            action.position < 0 || action.duration <= 0 -> AmaliaProgress.Unknown
            // An out-of-range buffered fraction is reset to 0, not clamped. For example, 1.2f
            // becomes 0.0f while position and duration are kept.
            action.bufferedFraction !in 0.0f..1.0f -> AmaliaProgress.Finite(
                position = action.position,
                duration = action.duration,
                bufferedFraction = 0.0f,
            )
            else -> AmaliaProgress.Finite(
                position = action.position,
                duration = action.duration,
                bufferedFraction = action.bufferedFraction,
            )
        }

        return state.updateProgress(amaliaProgress)
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.Pause] occurs.
     *
     * @param state The current [AmaliaVideoPlayerState].
     */
    private fun onPause(state: AmaliaVideoPlayerState): AmaliaVideoPlayerState {
        // Only playing or buffering states can pause. Seeking, already-paused, completed, error
        // and inactive states are left unchanged.
        val playbackState = when (val playbackState = state.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Ad.Buffering,
            is AmaliaVideoPlayerPlaybackState.Ad.Playing,
            -> playbackState.toAdPaused()
            is AmaliaVideoPlayerPlaybackState.Content.Buffering,
            is AmaliaVideoPlayerPlaybackState.Content.Playing,
            -> playbackState.toContentPaused()
            is AmaliaVideoPlayerPlaybackState.Ad.Completed,
            is AmaliaVideoPlayerPlaybackState.Ad.Error,
            is AmaliaVideoPlayerPlaybackState.Ad.Fetching,
            is AmaliaVideoPlayerPlaybackState.Ad.Paused,
            is AmaliaVideoPlayerPlaybackState.Content.Completed,
            is AmaliaVideoPlayerPlaybackState.Content.Error,
            is AmaliaVideoPlayerPlaybackState.Content.Paused,
            is AmaliaVideoPlayerPlaybackState.Content.Seeking,
            is AmaliaVideoPlayerPlaybackState.Inactive.Released,
            is AmaliaVideoPlayerPlaybackState.Inactive.Stopped,
            is AmaliaVideoPlayerPlaybackState.Inactive.Unstarted,
            -> null
        }

        return if (playbackState == null) {
            state
        } else {
            state.copy(playbackState = playbackState)
        }
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.Seek] occurs with its [AmaliaProgressState].
     *
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.Seek].
     */
    private fun onSeek(state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.Seek): AmaliaVideoPlayerState {
        val newPlayerState = state.playbackState
        // Seeking requires a state that carries progress. A negative position is ignored entirely,
        // so no Seeking state is entered.
        if (newPlayerState !is AmaliaProgressState || action.position < 0) {
            return state
        }

        val amaliaProgress = when (val progress = newPlayerState.progress) {
            // Only finite progress moves its position, keeping duration and buffered fraction. For
            // example, Finite(10000, 60000, 0.5f) seeking to 30000 becomes Finite(30000, 60000,
            // 0.5f). Infinite and Unknown stay as they are.
            AmaliaProgress.Infinite,
            AmaliaProgress.Unknown,
            -> progress
            is AmaliaProgress.Finite -> progress.copy(
                position = action.position,
            )
        }
        // The result is always a content Seeking state built from the current one, whatever kind
        // of progress state it came from.
        val playbackState = newPlayerState.toContentSeeking(amaliaProgress)

        return state.copy(playbackState = playbackState)
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.SetPlaybackSpeed] occurs.
     *
     * @param playable The [AmaliaPlayable] related to this [AmaliaVideoPlayerState].
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.SetPlaybackSpeed].
     */
    private fun onSetPlaybackSpeed(playable: AmaliaPlayable, state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.SetPlaybackSpeed): AmaliaVideoPlayerState {
        return when {
            // Live playables keep their current speed. For others, the requested speed is stored
            // without any range check.
            playable.isLive -> state
            else -> state.copy(configState = state.configState.copy(playbackSpeed = action.speed))
        }
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.SetVolume] occurs.
     *
     * @param state The current [AmaliaVideoPlayerState].
     * @param action The executed [AmaliaVideoPlayerStateAction.SetVolume].
     */
    private fun onSetVolume(state: AmaliaVideoPlayerState, action: AmaliaVideoPlayerStateAction.SetVolume): AmaliaVideoPlayerState {
        // The volume is stored as given, with no range check.
        return state.copy(
            configState = state.configState.copy(
                volume = action.volume,
            ),
        )
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.Stop] occurs.
     *
     * @param state The current [AmaliaVideoPlayerState].
     */
    private fun onStop(state: AmaliaVideoPlayerState): AmaliaVideoPlayerState {
        // Inactive states stay as they are, so stopping an Unstarted or already Stopped player
        // changes nothing.
        val playbackState = when (state.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Ad,
            is AmaliaVideoPlayerPlaybackState.Content,
            -> AmaliaVideoPlayerPlaybackState.Inactive.Stopped
            is AmaliaVideoPlayerPlaybackState.Inactive -> null
        }

        return if (playbackState == null) {
            state
        } else {
            state.copy(playbackState = playbackState)
        }
    }

    /**
     * Called when an [AmaliaVideoPlayerState] should change when a [AmaliaVideoPlayerStateAction.Release] occurs.
     *
     * @param state The current [AmaliaVideoPlayerState].
     */
    private fun onRelease(state: AmaliaVideoPlayerState): AmaliaVideoPlayerState {
        // Release applies from any state. The Released guard in reduce then blocks every later
        // transition.
        return state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Inactive.Released)
    }

    /**
     * Sets [amaliaProgress] inside the current [AmaliaVideoPlayerState.playbackState], if the current state of the player supports progress updates.
     *
     * @param amaliaProgress The [AmaliaProgress] to set in the current [AmaliaVideoPlayerState].
     */
    private fun AmaliaVideoPlayerState.updateProgress(amaliaProgress: AmaliaProgress): AmaliaVideoPlayerState {
        // Error, Fetching and inactive states carry no progress, so a progress update returns the
        // state unchanged.
        val playbackState = when (val playbackState = playbackState) {
            is AmaliaVideoPlayerPlaybackState.Ad.Completed -> playbackState.copy(progress = amaliaProgress)
            is AmaliaVideoPlayerPlaybackState.Ad.Buffering -> playbackState.copy(progress = amaliaProgress)
            is AmaliaVideoPlayerPlaybackState.Ad.Paused -> playbackState.copy(progress = amaliaProgress)
            is AmaliaVideoPlayerPlaybackState.Ad.Playing -> playbackState.copy(progress = amaliaProgress)
            is AmaliaVideoPlayerPlaybackState.Content.Completed -> playbackState.copy(progress = amaliaProgress)
            is AmaliaVideoPlayerPlaybackState.Content.Buffering -> playbackState.copy(progress = amaliaProgress)
            is AmaliaVideoPlayerPlaybackState.Content.Paused -> playbackState.copy(progress = amaliaProgress)
            is AmaliaVideoPlayerPlaybackState.Content.Playing -> playbackState.copy(progress = amaliaProgress)
            // The progress of a seek is kept as it is.
            is AmaliaVideoPlayerPlaybackState.Content.Seeking -> playbackState
            is AmaliaVideoPlayerPlaybackState.Ad.Error,
            is AmaliaVideoPlayerPlaybackState.Ad.Fetching,
            is AmaliaVideoPlayerPlaybackState.Content.Error,
            is AmaliaVideoPlayerPlaybackState.Inactive.Released,
            is AmaliaVideoPlayerPlaybackState.Inactive.Stopped,
            is AmaliaVideoPlayerPlaybackState.Inactive.Unstarted,
            -> null
        } ?: return this

        return copy(playbackState = playbackState)
    }
}
