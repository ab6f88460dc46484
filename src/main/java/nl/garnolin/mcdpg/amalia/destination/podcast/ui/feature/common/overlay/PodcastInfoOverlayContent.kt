package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The info sheet's content: the header with the artwork and title, then the whole description,
 * scrolling when it is longer than the sheet.
 */
@Composable
internal fun PodcastInfoOverlayContent(
    podcastInfo: PodcastInfo,
    modifier: Modifier = Modifier,
) {
    val theme = LocalPodcastDestinationTheme.current
    Column(modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        PodcastInfoOverlayHeader(podcastInfo)
        Text(
            text = podcastInfo.description,
            color = theme.colors.bodyText,
            style = theme.typography.largeBody,
            modifier = Modifier.padding(15.dp),
        )
    }
}
