package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import nl.garnolin.mcdpg.amalia.podcast.ui.R

/** The row that the playlist item's previews show: a premium episode, half heard. */
internal object MockPodcastPlaylistItemData {
    val default = PodcastPlaylistItemData(
        index = 0,
        id = "1",
        title = "Podcast episode",
        subtitle = "17 Dec 2026 · 30 min",
        isPremium = true,
        premiumResId = R.drawable.ic_premium_label,
        progressFraction = 0.5f,
    )
}
