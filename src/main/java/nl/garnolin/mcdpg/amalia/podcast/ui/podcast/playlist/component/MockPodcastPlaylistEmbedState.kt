/*
 * Builds a fixed sample PodcastPlaylistEmbedState: half buffered, and positioned a third of the
 * way in (600000 of 1800000 ms).
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

internal object MockPodcastPlaylistEmbedState {
    val default = PodcastPlaylistEmbedState(
        title = "Title",
        subtitleText = "Subtitle",
        bufferedPercentage = 0.5f,
        positionMillis = 600000L,
        durationMillis = 1800000L,
    )
}
