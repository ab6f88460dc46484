/*
 * Shows a full-width row with one circular progress spinner centered on both axes. The spinner's
 * color comes from the podcast theme, read through LocalPodcastDestinationTheme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun LoadMoreRow() {
    // The 10dp horizontal padding keeps the row's content away from the screen edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The color is read from the composition local, so it follows whichever podcast theme a
        // caller provides higher up.
        CircularProgressIndicator(color = LocalPodcastDestinationTheme.current.colors.loadingSpinner)
    }
}
