/*
 * Draws the header of a podcast detail screen: a full-width Surface that layers a background image
 * under an info block showing the given DetailHighlight. The header owns the expanded/collapsed
 * state of the description. It hands that state and a toggle callback down to DetailHeaderInfo,
 * which reports clicks back through the callback.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
fun DetailHeader(
    detailHighlight: DetailHighlight,
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalPodcastDestinationColors.current.background,
    showAsSkeleton: Boolean = false,
) {
    // Starts collapsed and is saved with rememberSaveable, so the choice survives configuration
    // changes; each header instance keeps its own value.
    var isDescriptionExpanded by rememberSaveable { mutableStateOf(false) }

    // Passed by reference as onToggleDescription, so each click flips the state and recomposes the
    // info block.
    fun onDescriptionExpandButtonClick() {
        isDescriptionExpanded = !isDescriptionExpanded
    }

    // The skeleton modifier covers the whole header when showAsSkeleton is true; the Surface
    // colour and the image's backgroundColor share one value so they match.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .skeleton(RectangleShape, showAsSkeleton),
        color = backgroundColor,
    ) {
        // The image is 280 dp tall and the info block starts at 120 dp, so they overlap by 280 −
        // 120 = 160 dp, the same as headerGradientHeight.
        DetailHeaderBackgroundImage(
            backgroundImageUrl = detailHighlight.backgroundImageUrl,
            backgroundColor = backgroundColor,
            headerGradientHeight = 160.dp,
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp),
        )

        // The info block starts below the top part of the background image
        DetailHeaderInfo(
            detailHighlight = detailHighlight,
            isDescriptionExpanded = isDescriptionExpanded,
            onToggleDescription = ::onDescriptionExpandButtonClick,
            modifier = Modifier
                .padding(top = 120.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
        )
    }
}

@Preview
@Composable
fun PreviewDetailHeader(
    showAsSkeleton: Boolean,
) {
    Preview {
        // Uses DetailMockData, so the preview needs no real data source.
        DetailHeader(
            detailHighlight = DetailMockData.detailHighlight,
            showAsSkeleton = showAsSkeleton,
        )
    }
}
