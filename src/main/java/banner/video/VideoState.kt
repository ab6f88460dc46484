package banner.video

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The state of a native ad's video that its player view and its controls (play/pause, sound,
 * countdown) share: the player sets what it does, the controls read it and ask for play, pause and
 * sound.
 */
class VideoState {
    private val player: MutableState<VideoPlayerView?> = mutableStateOf(null)
    private val loaded = mutableStateOf(false)
    private val visible = mutableStateOf(false)
    private val paused = mutableStateOf(false)
    private val ended = mutableStateOf(false)
    private val interacted = mutableStateOf(false)
    private val error = mutableStateOf(false)

    val muted: MutableState<Boolean> = mutableStateOf(true)
    val fullscreen: MutableState<Boolean> = mutableStateOf(false)
    val expanded: MutableState<Boolean> = mutableStateOf(false)
    val skippable: MutableState<Boolean> = mutableStateOf(false)
    val clickable: MutableState<Boolean> = mutableStateOf(true)

    /** The time left, in milliseconds. */
    val durationInMillis: MutableLongState = mutableLongStateOf(0L)

    fun playerView() = player
    /** The ad is in: its video has loaded. */
    fun loadedState() = loaded
    fun visibleState() = visible
    fun pausedState() = paused
    fun endedState() = ended
    fun interactedState() = interacted
    fun errorState() = error
    fun mutedState() = muted
    fun fullscreenState() = fullscreen

    /** Plays, with sound. */
    fun play() {
        paused.value = false
        muted.value = false
        interacted.value = true
        player.value?.resume()
    }

    fun pause() {
        paused.value = true
        interacted.value = true
        player.value?.pause()
    }

    fun mute() {
        muted.value = true
        interacted.value = true
    }

    fun unmute() {
        muted.value = false
        interacted.value = true
    }

    fun f() = muted
    fun k() = mute()
    fun r() = unmute()
}
