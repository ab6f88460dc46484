/*
 * Draws the detail page's top app bar in the podcast destination theme. It has an optional logo in
 * the centre, a back button at the start and an optional share button at the end. A back press
 * goes straight to onBackClick, while sharing is reported as a PodcastDetailAction through
 * onAction. Each optional part is left out when its argument is null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DetailPageToolbar(
    image: Int?,
    shareInfo: DetailPageItem.ShareInfo?,
    onAction: (PodcastDetailAction) -> Unit,
    onBackClick: () -> Unit
) {
    // The toolbar background and foreground come from the theme. The foreground colors both the
    // navigation icon and the action icons, so they match.
    val theme = LocalPodcastDestinationTheme.current
    val colors = theme.colors
    val topBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = colors.toolbarBackground,
        navigationIconContentColor = colors.toolbarForeground,
        actionIconContentColor = colors.toolbarForeground
    )

    CenterAlignedTopAppBar(
        colors = topBarColors,
        title = {
            image?.let {
                // The image id is a drawable resource loaded with painterResource. Its height is
                // capped at 45dp so the logo stays inside the bar.
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 45.dp)
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The auto-mirrored arrow flips direction in right-to-left layouts.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            shareInfo?.let { it ->
                IconButton(onClick = { onAction(PodcastDetailAction.ShareSerie(shareInfo = it)) }) {
                    // This button appears only when shareInfo is non-null, and a click wraps that
                    // same shareInfo in a ShareSerie action.
                    Icon(imageVector = Icons.Default.Share, contentDescription = null)
                }
            }
        }
    )
}

@Composable
@Preview
internal fun PreviewDetailPageToolbar() {
    // With image and shareInfo both null, the preview shows only the back button on the themed
    // bar.
    PreviewRoot {
        DetailPageToolbar(
            image = null,
            shareInfo = null,
            onAction = {},
            onBackClick = {}
        )
    }
}
