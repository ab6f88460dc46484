/*
 * Renders the episode page's top bar with an optional brand image in the centre, a back button,
 * and share and bookmark actions. It reads assets, theme colours and enabled features from
 * composition locals and derives the share and bookmark data from the page state. Every tap is
 * passed up through onAction instead of being handled here. The share button appears only for a
 * Content state whose share request is non-null. The bookmark button depends only on the Bookmark
 * feature flag, so it can show while content is still loading.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationAssets
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Keeps no state of its own: the caller owns the state and handles every action, so the bar
 * changes only when it is recomposed with a new state.
 */
@Composable
internal fun PodcastEpisodePageToolbar(
    state: PodcastEpisodePageState,
    onAction: (PodcastEpisodePageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // These locals must be provided by an enclosing composition, and their values decide which
    // image, colours and buttons appear.
    val assets = LocalPodcastDestinationAssets.current
    val colors = LocalPodcastDestinationTheme.current.colors
    val features = LocalPodcastDestinationFeatures.current

    // Share and bookmark data are only available once the episode content is loaded
    val content = state as? PodcastEpisodePageState.Content
    val shareRequest = content?.shareRequest
    // Any non-Content state falls back to false, so the bookmark button then shows the add icon
    // and add description.
    val isBookmarked = content?.isBookmarked ?: false
    // This flag is checked independently of content, so tapping bookmark before content loads
    // sends ToggleBookmark(false).
    val isBookmarkingEnabled = features.contains(AmaliaDestinationPodcastUiFeature.Bookmark)

    // The title slot shows the toolbar image only when the assets supply one, capped at 45dp high
    // so a tall drawable cannot stretch the bar.
    CenterAlignedTopAppBar(
        title = {
            assets.toolbarIconRes?.let { drawableResource ->
                Image(
                    painter = painterResource(drawableResource),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 45.dp),
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onAction(PodcastEpisodePageAction.NavigateUp) },
            ) {
                // The tint is set explicitly and matches navigationIconContentColor below, so both
                // routes give the same foreground colour.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colors.toolbarForeground,
                )
            }
        },
        actions = {
            if (shareRequest != null) {
                // The smart-cast, non-null shareRequest is captured here, so the click sends the
                // request present at this composition.
                IconButton(
                    onClick = { onAction(PodcastEpisodePageAction.Share(shareRequest)) },
                ) {
                    Icon(
                        imageVector = Icons.Default.Share,
                        contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                        modifier = Modifier.size(24.dp),
                        tint = colors.toolbarForeground,
                    )
                }
            }

            if (isBookmarkingEnabled) {
                // The action carries the flag as it was drawn, not the toggled value: with
                // isBookmarked = true, ToggleBookmark(true) is sent.
                IconButton(
                    onClick = {
                        onAction(PodcastEpisodePageAction.ToggleBookmark(isBookmarked))
                    },
                ) {
                    // Painter and description switch on the same flag, so the saved icon pairs
                    // with the remove text and the add icon with the add text.
                    Icon(
                        painter =
                            when (isBookmarked) {
                                true -> painterResource(R.drawable.mcdpg_ic_podcast_bookmark_saved)
                                false -> painterResource(R.drawable.mcdpg_ic_podcast_bookmark_add)
                            },
                        contentDescription =
                            when (isBookmarked) {
                                true -> provideString(StringKey.Common.ContentDescription.Bookmark.Remove)
                                false -> provideString(StringKey.Common.ContentDescription.Bookmark.Add)
                            },
                        modifier = Modifier.size(24.dp),
                        tint = colors.toolbarForeground,
                    )
                }
            }
        },
        colors =
            TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = colors.toolbarBackground,
                navigationIconContentColor = colors.toolbarForeground,
                actionIconContentColor = colors.toolbarForeground,
            ),
    )
}
