/*
 * Draws a half-dp horizontal rule across the full width, inset 10dp on each side, in the podcast
 * theme's divider colour; it separates list entries and sits above the loading spinner.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
fun DetailPageDivider() {
    Divider(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
        thickness = 0.5.dp,
        color = LocalPodcastDestinationColors.current.divider
    )
}
