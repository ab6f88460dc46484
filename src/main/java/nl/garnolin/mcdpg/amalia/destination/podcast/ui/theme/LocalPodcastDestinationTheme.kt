/*
 * Declares the composition local that carries ThemeData. It has no default, so reading it outside
 * a provider throws.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

val LocalPodcastDestinationTheme =
    staticCompositionLocalOf<ThemeData> {
        throw AmaliaIllegalStateException("CompositionLocal LocalPodcastDestinationTheme not present - should be provided during theme setup")
    }
