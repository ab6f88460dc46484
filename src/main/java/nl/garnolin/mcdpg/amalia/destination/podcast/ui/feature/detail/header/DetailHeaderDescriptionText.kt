/*
 * Shows a podcast description in the large body style, centred and in the detail-header content
 * colour, cut to five lines by the shared ellipsised text composable. The preview feeds it a long
 * placeholder sentence.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis.PodcastDestinationEllipsisedText
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Presents the description/body text for a podcast detail header.
 */
@Composable
internal fun DetailHeaderDescriptionText(
    description: String,
    modifier: Modifier = Modifier
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    // showAsSkeleton is always false here, whatever the header's own skeleton state; text beyond
    // five lines is ellipsised.
    PodcastDestinationEllipsisedText(
        text = description,
        showLines = 5,
        style = typography.largeBody.copy(
            color = colors.detailHeaderContent,
            textAlign = TextAlign.Center
        ),
        showAsSkeleton = false,
        modifier = modifier
    )
}

/**
 * The placeholder is long enough to test wrapping and centring.
 */
@PreviewWithBackground
@Composable
fun PreviewDetailHeaderDescriptionText() {
    PreviewRoot {
        DetailHeaderDescriptionText(
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
        )
    }
}
