/*
 * Creates podcast destination fragments and stores their starting route in the argument Bundle
 * under DestinationArgument.ROUTE, where the fragment reads it later.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import android.os.Bundle

import androidx.core.os.bundleOf

import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.MCDPGPodcastDestinationRoute

public class MCDPGPodcastDestinationFactory {
    private fun createArguments(route: MCDPGPodcastDestinationRoute): Bundle {
        // bundleOf only accepts the route if its type is one a Bundle can hold, such as Parcelable
        // or Serializable; for any other type it throws.
        return bundleOf(
            DestinationArgument.ROUTE to route,
        )
    }

    /**
     * When called without a route, the fragment opens on Home.
     */
    public fun createDestinationFragment(route: MCDPGPodcastDestinationRoute = MCDPGPodcastDestinationRoute.Home): MCDPGPodcastDestinationFragment {
        return MCDPGPodcastDestinationFragment().apply {
            arguments = createArguments(route)
        }
    }
}
