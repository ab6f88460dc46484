/*
 * Names the two current-audio sections, Main and Queue, visible only within this module.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

internal enum class CurrentAudioSection {
    Main, Queue
}
