package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the podcast destination opens: the backstack that its router starts with, always with the
 * home page at the bottom, so back from a linked page leads to the home page.
 */
@Parcelize
class MCDPGPodcastDestinationRoute internal constructor(
    val backstack: List<MCDPGPodcastDestinationNavigationDestination>,
) : Parcelable {
    companion object {
        fun getHome(): MCDPGPodcastDestinationRoute =
            MCDPGPodcastDestinationRoute(listOf(MCDPGPodcastDestinationNavigationDestination.Home))

        fun getDetail(id: String): MCDPGPodcastDestinationRoute =
            MCDPGPodcastDestinationRoute(
                listOf(
                    MCDPGPodcastDestinationNavigationDestination.Home,
                    MCDPGPodcastDestinationNavigationDestination.Detail(id = id),
                ),
            )
    }
}
