package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import nl.garnolin.mcdpg.amalia.podcast.ui.R

/** The state that the embed's previews show: a premium episode, a third played, bookmarking on. */
internal object MockPodcastSingleEmbedState {
    val default = PodcastSingleEmbedState(
        premiumResId = R.drawable.ic_premium_label,
        title = "Podcast episode",
        subtitle = "17 Dec 2026",
        positionMillis = 600_000,
        durationMillis = 1_800_000,
        isPremium = true,
        isSeekEnabled = true,
        isBookmarkEnabled = true,
    )
}
