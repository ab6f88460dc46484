package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * Kept apart from CurrentAudioControl, which holds the seek, skip and play controls.
 */
internal enum class CurrentAudioAction {
    ChangeSpeed, ShowQueue,
}
