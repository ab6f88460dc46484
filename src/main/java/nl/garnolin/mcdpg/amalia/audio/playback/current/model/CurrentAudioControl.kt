/*
 * Lists five playback controls; declaration order fixes each constant's ordinal.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

enum class CurrentAudioControl {
    SkipToPrevious,
    SeekBackwards,
    TogglePlay,
    SeekForwards,
    SkipToNext
}
