package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/**
 * BundlePageContent displays the bundle page.
 * It displays a toolbar with a back button and the title of the bundle.
 * Next it displays the bundle items followed by a bottom item at the end of the list.
 *
 * @param viewState Current [BundleViewState] of the bundle.
 * @param onGameClick Callback method to click on a bundle item.
 * @param onBack Callback for back arrow to go back.
 * @param onFeedbackClick Optional callback for opening the feedback form.
 */
@Composable
internal fun BundlePageContent(
    viewState: BundleViewState.BundleState,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?
) {
    val material = LocalThemeData.current.material
    val toolbar = LocalThemeData.current.toolbar

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the Ready state carries a bundle, so the title is null while loading and in any
        // other state, and the toolbar then shows no title.
        val bundleTitle = (viewState as? BundleViewState.BundleState.Ready)?.bundle?.title
        CommonDetailsToolbar(
            toolbarThemeData = toolbar,
            onBack = onBack,
            onFeedbackClick = onFeedbackClick,
            bundleTitle
        )

        // States other than Loading and Ready show only the toolbar, with no list below it.
        when (viewState) {
            is BundleViewState.BundleState.Loading -> {
                // The skeleton uses placeholder items with an empty slug and a no-op click, so
                // tapping a skeleton row does nothing.
                Bundle(
                    slug = "",
                    items = BundleSkeletonData.items,
                    onGameClick = {},
                    showAsSkeleton = true
                )
            }
            is BundleViewState.BundleState.Ready -> {
                Bundle(
                    slug = viewState.bundle.trackingVariables.slug,
                    items = viewState.bundle.items,
                    onGameClick = onGameClick,
                    showAsSkeleton = false
                )
            }
            else -> {}
        }
    }
}

/**
 * The click event's index is the game's zero-based position in this list, and its list type
 * carries the bundle slug.
 */
@Composable
private fun Bundle(
    slug: String,
    items: ImmutableList<GameListItem>,
    onGameClick: (GameClickEvent) -> Unit,
    showAsSkeleton: Boolean
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Display all bundle games in the column
        items.forEachIndexed { index, game ->
            bundleGameListItem(
                gameListItem = game,
                showAsSkeleton = showAsSkeleton,
                showDivider = game != items.last(),
                onGameClick = { onGameClick(GameClickEvent(gameId = it, indexInList = index, listType = TrackingListType.Bundle(slug))) }
            )
        }
        // The bottom spacer is always added after the games, even when the list is empty.
        item { LazyColumnBottomSpacer() }
    }
}

@Composable
fun PreviewBundlePageContent(@PreviewParameter(ScreenConfigPreviewProvider::class) config: ScreenConfigPreviewProvider.Config) {
    // The preview renders the skeleton state with no-op callbacks.
    PreviewRoot(config.isDarkTheme) { BundlePageContent(viewState = BundleSkeletonData.state, {}, {}, {}) }
}
