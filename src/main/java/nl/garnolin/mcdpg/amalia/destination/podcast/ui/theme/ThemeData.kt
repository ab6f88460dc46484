package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

/**
 * The podcast destination's text styles and colours.
 */
data class ThemeData(
    val typography: PodcastDestinationTypography,
    val colors: PodcastDestinationColors,
)
