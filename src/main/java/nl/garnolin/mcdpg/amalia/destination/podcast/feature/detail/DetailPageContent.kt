/*
 * Builds the podcast detail screen: an image toolbar with a back action sits above a lazily built
 * list whose rows come from an ItemsProvider of DetailPageItem. The provider's state adds extra
 * rows: skeleton placeholders during the first load or after it fails, and a divider with a
 * spinner while more items load. Each item type maps to its own composable, and an episode click
 * passes that episode's id upward. A bottom spacer is always appended, and a preview function
 * feeds the screen a fixed mock list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.podcast.R
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailDivider
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton.DetailPageSkeletonItems
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar.ImageToolbar
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State.AtEnd
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State.ErrorInitial
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State.ErrorMore
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State.Idle
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State.LoadingInitial
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider.State.LoadingMore
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.items
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers.ItemsProviderList

@Composable
fun DetailPageContent(
    itemsProvider: ItemsProvider<DetailPageItem>,
    toolbarImage: Painter?,
    contentWidthProportion: Float,
    onEpisodeClick: (String) -> Unit,
    onBack: () -> Unit
) {
    // Read once so the page background and the DetailHeader share the same colour and the header
    // blends into the page.
    val background = LocalPodcastDestinationColors.current.background

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageToolbar(
            LocalPodcastDestinationColors.current.header,
            toolbarImage,
            onBack
        )
        // The list takes contentWidthProportion as a fraction of the column's width and is centred
        // by the Column's horizontal alignment, so a value of 0.5 leaves equal empty margins on
        // both sides.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(contentWidthProportion)
        ) {
            // The state is read once here, so the skeleton and the loading-more rows are decided
            // from the same value during this pass.
            val state = itemsProvider.state
            // Skeleton rows are emitted before the provider's items, so they appear at the top
            // while the first page is missing.
            Skeleton(state)
            items(
                itemsProvider,
                composeContent = { item ->
                    when (item) {
                        is DetailHighlight -> DetailHeader(item, backgroundColor = background)
                        is DetailEpisode ->
                            EpisodeItem(
                                detailEpisode = item,
                                onClick = { onEpisodeClick(item.id) },
                                modifier = Modifier.fillMaxWidth().padding(10.dp)
                            )

                        is DetailDivider -> DetailPageDivider()
                        // The content lambda can receive a null item, which renders nothing.
                        null -> {}
                    }
                }
            )

            // While the next page loads, a divider and a centred spinner are added after the items
            // already shown.
            if (state == LoadingMore) {
                item { DetailPageDivider() }
                item {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }

            // This is added in every state, so the last row can scroll clear of the system
            // navigation bar.
            item {
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }
    }
}

// Placeholder items are only shown while the first page is loading or has failed to load.
private fun LazyListScope.Skeleton(state: State) {
    // Only the two initial states emit anything, and the other branches list every remaining state
    // explicitly.
    when {
        state is ErrorInitial || state == LoadingInitial -> DetailPageSkeletonItems()
        state is ErrorMore || state == LoadingMore -> {}
        state == AtEnd -> {}
        state == Idle -> {}
    }
}

@Composable
fun PreviewDetailPageContent(screenSize: ScreenSizeCategory) {
    // Every category except Small counts as tablet, and that flag chooses the content width.
    val isTabletSize = screenSize != ScreenSizeCategory.Small
    val screenSizeDimensionCalculator = ScreenSizeDimensionCalculator()
    // The mock list and a bundled drawable stand in for the provider and the toolbar image, and
    // both callbacks do nothing.
    Preview {
        DetailPageContent(
            itemsProvider = ItemsProviderList(DetailMockData.detailPageItems),
            toolbarImage = painterResource(R.drawable.mcdpg_podcast_destination_ic_play_circle),
            contentWidthProportion = screenSizeDimensionCalculator.getContentWidth(isTabletSize),
            onEpisodeClick = {},
            onBack = {}
        )
    }
}
