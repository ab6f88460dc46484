/*
 * Hosts the podcast destination inside a fragment. Its route comes from the arguments set by
 * MCDPGPodcastDestinationFactory, and its view is a ComposeView that renders
 * MCDPGPodcastDestination. Finishing is handed to this fragment's onFinish through a bound
 * reference. If the fragment is created without the factory's arguments, it throws
 * IllegalArgumentException when the route is first read.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import nl.garnolin.mcdpg.amalia.destination.MCDPGDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.MCDPGPodcastDestinationRoute

public class MCDPGPodcastDestinationFragment : MCDPGDestinationFragment() {
    // Route read lazily from the fragment arguments; both missing arguments and a missing route fail.
    private val route: MCDPGPodcastDestinationRoute by lazy {
        val arguments = arguments ?: throw IllegalArgumentException("No arguments passed")
        // The as? cast yields null for a value of the wrong type, so a mistyped value fails the
        // same way as a missing one.
        arguments.get(DestinationArgument.ROUTE) as? MCDPGPodcastDestinationRoute
            ?: throw IllegalArgumentException("${DestinationArgument.ROUTE} argument is required.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // route is read inside the content lambda, so the lazy lookup, and any argument
                // error, happens at first composition rather than at the start of onCreateView.
                MCDPGPodcastDestination(route = route, onFinish = ::onFinish)
            }
        }
    }
}
