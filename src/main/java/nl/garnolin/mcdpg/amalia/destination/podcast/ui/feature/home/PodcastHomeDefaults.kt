package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.ui.unit.dp

/**
 * The home page's tile widths and spacing.
 */
internal object PodcastHomeDefaults {
    val horizontalPadding = 16.dp
    val verticalPadding = 24.dp
    val itemSpacing = 12.dp
    val albumWidth = 144.dp
    val episodeWidth = 280.dp
    val highlightWidth = 200.dp
}
