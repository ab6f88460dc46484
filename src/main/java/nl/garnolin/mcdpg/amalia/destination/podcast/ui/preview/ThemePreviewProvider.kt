/*
 * Feeds each theme type to a parameterised preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Renders a preview once per theme type.
 */
class ThemePreviewProvider : PreviewParameterProvider<MCDPGPodcastDestinationThemeType> {
    /**
     * Follows `entries`, so a newly added theme type gets a preview with no change here.
     */
    override val values: Sequence<MCDPGPodcastDestinationThemeType> = MCDPGPodcastDestinationThemeType.entries.asSequence()
}
