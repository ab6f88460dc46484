/*
 * Lays out the podcast detail page as a column with a toolbar above a pull-to-refresh area that
 * holds a lazy list. What the list shows depends on the items provider's state: a skeleton during
 * the initial load or initial error, otherwise one section per item plus a divider while more
 * items load, and in every state a trailing bottom padding item. Actions from the toolbar and from
 * every section go to the single onAction callback, while refresh and back have their own
 * callbacks. A preview composable feeds the page the mock items from DetailMockData.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.PreviewItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.items
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageToolbar
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * The OptIn is needed because pullRefresh, its state and its indicator are experimental Material
 * APIs. isRefreshing drives both the state and the indicator, so the caller must set it back to
 * false once onRefresh has finished or the spinner stays visible.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DetailPageContent(
    @DrawableRes toolbarImage: Int?,
    itemsProvider: ItemsProvider<DetailPageItem>,
    favouritesParameters: FavouritesParameters,
    shareInfo: DetailPageItem.ShareInfo?,
    isBookmarkingEnabled: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onAction: (PodcastDetailAction) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalPodcastDestinationTheme.current
    val podcastDestinationColors = theme.colors

    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )

    // Every state other than the two initial ones, LoadingMore included, renders the real items.
    val itemsState = itemsProvider.state
    // The skeleton is shown while the first page is loading or failed to load
    val isLoading = itemsState is ItemsProvider.State.ErrorInitial || itemsState is ItemsProvider.State.LoadingInitial

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(podcastDestinationColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DetailPageToolbar(
            image = toolbarImage,
            shareInfo = shareInfo,
            onAction = onAction,
            onBackClick = onBack
        )

        // pullRefresh sits on the Box around the list, so scrolling the LazyColumn past its top
        // drives the refresh gesture through nested scroll.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopCenter
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The skeleton is called in the list builder rather than inside item, so it has to
                // add its own list items.
                if (isLoading) {
                    DetailPageSkeleton()
                } else {
                    items(itemsProvider) {
                        DetailPageSection(
                            item = it,
                            favouritesParameters = favouritesParameters,
                            isBookmarkingEnabled = isBookmarkingEnabled,
                            onAction = onAction
                        )
                    }

                    // While a further page loads, one divider item follows the last section.
                    if (itemsState is ItemsProvider.State.LoadingMore) {
                        item {
                            ThickDivider()
                        }
                    }
                }

                // Added outside the if, so the bottom padding ends the list in the skeleton, error
                // and loaded states alike.
                item {
                    DetailPageBottomPadding()
                }
            }

            // Placed after the LazyColumn inside the Box so it is drawn above the list, aligned to
            // the top centre.
            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Wraps the page in PreviewRoot and remembers the preview provider so it is not rebuilt on
 * recomposition; all callbacks do nothing and refreshing stays false.
 */
@DevicePreviews
@Composable
fun PreviewDetailPageContent() {
    PreviewRoot {
        DetailPageContent(
            toolbarImage = null,
            itemsProvider = remember {
                PreviewItemsProvider(DetailMockData.detailPageItems)
            },
            favouritesParameters = remember { FavouritesParameters.EMPTY },
            shareInfo = getPreviewShareInfo(),
            isBookmarkingEnabled = true,
            isRefreshing = false,
            onRefresh = {},
            onAction = {},
            onBack = {}
        )
    }
}
