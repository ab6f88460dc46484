/*
 * Declares the g1_2 slot holding the podcast destination's PodcastDestinationColors.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import s0.g1_2
import s0.t_2

import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

internal val LocalPodcastDestinationColors: g1_2<PodcastDestinationColors> =
    t_2.d<PodcastDestinationColors> {
        // The lambda supplies no fallback colors; it only throws.
        throw AmaliaIllegalStateException(
            "CompositionLocal PodcastDestinationColors not present - should be provided during theme setup"
        )
    }
