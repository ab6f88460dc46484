package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

internal object MockPodcastPlaylistEmbedState {
    /**
     * Fixed sample values, so every use shows the same embed state.
     */
    val default = PodcastPlaylistEmbedState(
        title = "Title",
        subtitle = "Subtitle",
        progress = 0.5f,
        position = 600000L,
        duration = 1800000L,
    )
}
