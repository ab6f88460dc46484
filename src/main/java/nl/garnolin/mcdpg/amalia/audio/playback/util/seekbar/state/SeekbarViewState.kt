/*
 * Holds seekbar display values; defaults give a hidden thumb, disabled seeking and zero progress.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state

internal data class SeekbarViewState(
    val isThumbVisible: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val max: Float = 0F,
    val progress: Float = 0F,
    val secondaryProgress: Float = 0F,
)
