package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The thick line below the episodes while their next page loads.
 */
@Composable
internal fun ThickDivider() {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 4.dp,
        color = LocalPodcastDestinationTheme.current.colors.surface,
    )
}

/**
 * The end of the series page's list: 50 dp and the room that the app keeps at the bottom of the
 * destination (its spacing provider).
 */
@Composable
internal fun DetailPageBottomPadding() {
    Spacer(modifier = Modifier.padding(bottom = 50.dp).amaliaPlatformSpacing())
}
