/*
 * Enumerates two actions on the current audio: changing speed and showing the queue.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

enum class CurrentAudioAction {
    ChangeSpeed, ShowQueue,
}
