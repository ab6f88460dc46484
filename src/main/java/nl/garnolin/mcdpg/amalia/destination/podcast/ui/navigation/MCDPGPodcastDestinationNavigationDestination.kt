package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pages of the podcast destination that its router shows: the home page, a series page and an
 * episode page. Parcelable, so the router's backstack survives a configuration change.
 */
sealed class MCDPGPodcastDestinationNavigationDestination : Parcelable {
    @Parcelize
    data object Home : MCDPGPodcastDestinationNavigationDestination()

    @Parcelize
    data class Detail(
        val id: String,
    ) : MCDPGPodcastDestinationNavigationDestination()

    @Parcelize
    data class Episode(
        val episodeId: String,
    ) : MCDPGPodcastDestinationNavigationDestination()
}
