/*
 * Models three seek phases: no seek, an ongoing target position, and a position already being
 * processed.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

internal sealed interface CurrentAudioPendingSeek {
    data object None : CurrentAudioPendingSeek

    data class Ongoing(val seekTo: Long) : CurrentAudioPendingSeek

    data class Processing(val soughtTo: Long) : CurrentAudioPendingSeek
}
