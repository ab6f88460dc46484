package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import androidx.annotation.DrawableRes

/**
 * One episode row of the playlist embed. index is the episode's place in the playlist (from 0);
 * progressFraction is how much of it has been heard (0 to 1).
 */
data class PodcastPlaylistItemData(
    val index: Int,
    val id: String,
    val title: String,
    val subtitle: String,
    val isPremium: Boolean,
    @DrawableRes val premiumResId: Int,
    val progressFraction: Float = 0f,
    val playState: PlayState = PlayState.Stopped,
) {
    enum class PlayState {
        Stopped,
        Loading,
        Playing,
        Paused,
    }
}
