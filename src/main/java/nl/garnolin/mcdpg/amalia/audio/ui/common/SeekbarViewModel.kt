/*
 * Receives the start, drag progress and release position of a seek gesture.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

interface SeekbarViewModel {
    fun onSeekingStart()
    fun onSeeking(progress: Long)
    fun onSeekingStop(progress: Long)
}
