package nl.garnolin.mcdpg.amalia.tracking.data

/**
 * The SDK component that a tracking event comes from; [value] is what interaction events send.
 */
enum class AmaliaTrackingEventOrigin(val value: String) {
    Undefined("undefined"),
    AudioPlayer("audio_player"),
    VideoPlayer("video_player"),
    PodcastDestination("podcast_destination"),
    GamesDestination("games_destination"),
    GamesDestinationPlayer("games_destination_player"),
    GameOverlay("game_overlay"),
}
