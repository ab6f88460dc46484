package app.deeplink3

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

/**
 * Where a podcast link leads: a page of the podcast destination, or the player of one episode.
 */
sealed class DeepLinkRoute {
    data class ShowOverview(val route: MCDPGPodcastDestinationRoute) : DeepLinkRoute()

    data class PodcastPlayer(val id: String) : DeepLinkRoute()
}
