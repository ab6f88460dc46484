package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/**
 * What the playlist embed shows: the playlist's texts and image, its episodes, and the seek bar and
 * play button of the episode being played. errorCode is the code of the last failure, if any.
 */
data class PodcastPlaylistEmbedState(
    val title: String = "",
    val subtitleText: String = "",
    val aboutText: String = "",
    val imageUrl: String? = null,
    val episodeItems: List<PodcastPlaylistItemData> = emptyList(),
    val isLoaded: Boolean = false,
    val isAboutShown: Boolean = false,
    val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Idle,
    val positionMillis: Long = 0,
    val durationMillis: Long = 0,
    val bufferedPercentage: Float = 0f,
    val showSeekbar: Boolean = false,
    val showTimestamps: Boolean = false,
    val errorCode: Int? = null,
) {
    /**
     * The episode that the play button starts when none is chosen: the first of the playlist,
     * which the backend lists newest first.
     */
    val latestEpisode: PodcastPlaylistItemData?
        get() = episodeItems.firstOrNull()
}
