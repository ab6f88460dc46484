package nl.garnolin.mcdpg.amalia.model

/**
 * A player control that the user used, for the player tracking.
 */
enum class Control {
    Play,
    Pause,
    Replay,
    Rewind,
    Forward,
    SeekStart,
    SeekRelease,
    SkipToNext,
    SkipToPrevious,
    PlaybackSpeed,
    VolumeOn,
    VolumeOnAlt,
    VolumeOff,
    FullscreenEnter,
    FullscreenExit,
    NotificationPlay,
    NotificationPause,
    NotificationDismiss,
}
