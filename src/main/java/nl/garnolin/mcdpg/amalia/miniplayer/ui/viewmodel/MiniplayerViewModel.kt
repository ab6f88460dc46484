/*
 * Turns the repository's flow of the active playable into a Compose-observable miniplayer view
 * state and forwards the user's button taps back to the repository and trackers. The init block
 * collects the flow for the ViewModel's lifetime and rebuilds the view state on each emission. It
 * also remembers the current playable. The click handlers read that cached state, so tracking
 * reflects what was last shown rather than the player's live state.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking.PodcastMiniplayerInteractionTracker
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.fraction
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.progressOrUnknown

class MiniplayerViewModel(
    private val repository: MiniplayerStateRepository,
    private val interactionTracker: PodcastMiniplayerInteractionTracker,
    private val controlTracking: AmaliaAudioPlayerModernControlTracking,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Null until the flow first emits, and set back to null whenever the flow emits null; Compose
     * recomposes on each assignment.
     */
    var viewState by mutableStateOf<MiniplayerViewState?>(null)

    /**
     * Cached only so that play/pause tracking can name the playable; it is assigned right after
     * viewState from the same emission.
     */
    private var activePlayable: AmaliaAudioPlayable? = null

    init {
        // Collection runs on mainDispatcher so the Compose state is written there; it is cancelled
        // when viewModelScope is cleared.
        viewModelScope.launch(mainDispatcher) {
            repository
                .activePlayableStateFlow
                .collect {
                    viewState = getViewState(it)
                    activePlayable = it?.playable
                }
        }
    }

    /**
     * A live playable always gets Infinite progress; otherwise the fraction is taken from
     * progressOrUnknown of the playback state.
     */
    private fun getViewState(active: ActivePlayableState?): MiniplayerViewState? =
        active?.let {
            val playable = active.playable
            val playbackState = active.state.playbackState
            val progress = if (playable.isLive) {
                MiniplayerProgress.Infinite
            } else {
                val fraction = playbackState.progressOrUnknown.fraction
                MiniplayerProgress.Finite(fraction)
            }

            MiniplayerViewState(
                image = playable.imageUrl.orEmpty(),
                title = playable.title.orEmpty(),
                subtitle = playable.subtitle.orEmpty(),
                progress = progress,
                isPlaying = isPlaying(playbackState),
                isLoading = isLoading(playbackState)
            )
        }

    /**
     * The when is exhaustive without an else branch, so adding a playback state forces this
     * mapping to be revisited.
     */
    private fun isLoading(playbackState: AmaliaAudioPlayerPlaybackState): Boolean =
        when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            -> true

            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            -> false
        }

    /**
     * Only Playing counts as playing, so a buffering stream shows as not playing while isLoading
     * is true.
     */
    private fun isPlaying(playbackState: AmaliaAudioPlayerPlaybackState): Boolean =
        when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            -> true

            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            -> false
        }

    fun onCloseClicked() {
        repository.stop()
        interactionTracker.onCloseClicked()
    }

    fun onContainerClicked() {
        interactionTracker.onOpenFullscreenPlayer()
    }

    /**
     * Tracking is decided from the cached viewState: if it shows playing, Pause is recorded,
     * otherwise Play. When viewState is null nothing is tracked, but the toggle is still sent.
     */
    fun onPlayPauseClicked() {
        viewState?.let {
            if (it.isPlaying) {
                controlTracking.notifyControlClicked(activePlayable, Control.Pause)
            } else {
                controlTracking.notifyControlClicked(activePlayable, Control.Play)
            }
        }

        repository.togglePlayPause()
    }
}
