/*
 * Public composable entry point for the podcast destination; it passes the route and finish
 * callback unchanged to Root.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.MCDPGPodcastDestinationRoute

@Composable
public fun MCDPGPodcastDestination(
    route: MCDPGPodcastDestinationRoute,
    onFinish: () -> Unit,
) {
    Root(route = route, onFinish = onFinish)
}
