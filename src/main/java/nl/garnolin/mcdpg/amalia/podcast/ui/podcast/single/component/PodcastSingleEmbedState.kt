/*
 * Holds the immutable UI state of a single podcast embed: text and image, playback progress in
 * milliseconds, status flags and a play state, with buffer clamping bufferFraction into 0 to 1.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.annotation.DrawableRes

data class PodcastSingleEmbedState(
    @DrawableRes
    val premiumResId: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val bufferFraction: Float = 0f,
    val positionMillis: Long = 0,
    val durationMillis: Long = 0,
    val isLive: Boolean = false,
    val isPremium: Boolean = false,
    val isFinished: Boolean = false,
    val isBookmarked: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val isBookmarkEnabled: Boolean = false,
    val playState: PlayState = PlayState.Idle
) {
    /**
     * Clamps the raw fraction, so 1.3 gives 1.0 and -0.2 gives 0.0.
     */
    val buffer get() = bufferFraction.coerceIn(0f, 1f)
    sealed interface PlayState {
        object Idle : PlayState
        object Loading : PlayState
        object Playing : PlayState
    }
}
