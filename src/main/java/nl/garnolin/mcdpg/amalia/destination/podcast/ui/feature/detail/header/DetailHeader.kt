/*
 * Draws the podcast detail header as a full-width box: a blurred copy of the hero's background
 * image sits behind the header info, which is aligned to the top start. The theme colour paints
 * the box background, and showAsSkeleton is handed to the skeleton modifier with a rectangle
 * shape. On tablets the info is capped at 345 dp wide; on other devices it spans the full width.
 * The preview renders the header with mock hero data and empty favourites parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Renders a detail header with respective composables for the (blurred) highlight image and the header info.
 */
@Composable
internal fun DetailHeader(
    detailHighlight: DetailPageItem.Hero,
    favouritesParameters: FavouritesParameters,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val info = LocalAmaliaDeviceInfo.current

    // In the modifier chain the background comes before the skeleton modifier, so the colour is
    // set on the full-width box first.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colors.background)
            .skeleton(RectangleShape, showAsSkeleton),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the info, so Box draws it underneath; matchParentSize sizes it to the
        // box that the info has already measured, so the image never makes the header taller.
        BlurredAlbumArt(
            albumArtAssetUrl = detailHighlight.backgroundImageUrl,
            modifier = Modifier.matchParentSize()
        )
        // For example, on a tablet the info may be at most 345 dp wide and stays at the top start,
        // leaving the blurred image visible beside it.
        val infoModifier = if (info.isTablet) {
            Modifier.widthIn(max = 345.dp)
        } else {
            Modifier.fillMaxWidth()
        }
        // Drawn last, so it sits on top of the blurred image and gets every click handler and the
        // favourites parameters unchanged.
        DetailHeaderInfo(
            hero = detailHighlight,
            onExpandDescriptionClick = onExpandDescriptionClick,
            onListenClick = onListenClick,
            favouritesParameters = favouritesParameters,
            modifier = infoModifier
        )
    }
}

/**
 * Shows the header with no-op click handlers, so tapping does nothing in the preview.
 */
@PreviewWithBackground
@PreviewWithFontScale
@Composable
fun PreviewDetailHeader(showAsSkeleton: Boolean) {
    PreviewRoot {
        DetailHeader(
            detailHighlight = DetailMockData.detailHighlight,
            favouritesParameters = FavouritesParameters.EMPTY,
            onExpandDescriptionClick = {},
            onListenClick = {},
            showAsSkeleton = showAsSkeleton
        )
    }
}
