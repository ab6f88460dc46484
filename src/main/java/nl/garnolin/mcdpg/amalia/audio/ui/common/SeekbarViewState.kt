/*
 * Immutable bar state. The defaults hide the thumb, disable seeking and set every value to zero.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

data class SeekbarViewState(
    val isThumbVisible: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val max: Float = 0F,
    val progress: Float = 0F,
    val secondaryProgress: Float = 0F
)
