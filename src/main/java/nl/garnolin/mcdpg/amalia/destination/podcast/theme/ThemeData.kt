package nl.garnolin.mcdpg.amalia.destination.podcast.theme

import androidx.compose.material3.Typography
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.PodcastDestinationColors

/**
 * The "theme data" for [Theme]: the [Typography] and [PodcastDestinationColors] to use.
 */
public data class ThemeData(
    val typography: Typography,
    val colors: PodcastDestinationColors,
)
