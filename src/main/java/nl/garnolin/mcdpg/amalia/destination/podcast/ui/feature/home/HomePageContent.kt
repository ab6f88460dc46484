/*
 * Renders the podcast home screen as a toolbar above a lazy list. The theme, the enabled features
 * and the column count all come from composition locals. While the section list is empty the list
 * shows a skeleton; otherwise it shows one HomePageSection per entry. A bookmarking popup item
 * always follows. Toolbar and section actions reach a single callback together with the index of
 * their section, or null for back. Emissions of scrollToTop reset the list to its first item.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar.TextToolbar
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton.HomePageSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Composable
@Suppress("LongParameterList")
internal fun HomePageContent(
    toolbarText: String,
    sections: List<PodcastHomeSection>,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    scrollToTop: Flow<Unit>,
    onAction: (PodcastHomeAction, Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalPodcastDestinationTheme.current
    val features = LocalPodcastDestinationFeatures.current
    val columns = LocalPodcastDestinationColumnCount.current

    // Favourites are on only when the feature set from the local contains them, and the same flag
    // is passed to every section.
    val isFavouritesEnabled = AmaliaDestinationPodcastUiFeature.Favourites in features

    val listState = rememberLazyListState()

    // Keyed on Unit, so collection starts once when this content enters composition and is
    // cancelled when it leaves. Each emission jumps to the first item without animation.
    LaunchedEffect(Unit) {
        scrollToTop.collect { listState.scrollToItem(index = 0) }
    }

    Column(modifier = modifier) {
        TextToolbar(
            color = theme.colors.toolbarBackground,
            text = toolbarText,
            iconTint = theme.colors.toolbarForeground,
            textStyle = theme.typography.toolbarText.copy(color = theme.colors.toolbarForeground),
            onBack = { onAction(PodcastHomeAction.BackPressed, null) },
        )
        LazyColumn(
            modifier = Modifier
                .background(theme.colors.background)
                .fillMaxSize(),
            state = listState,
        ) {
            // An empty section list is treated as still loading, so the skeleton is sized by the
            // same column count the sections would use.
            if (sections.isEmpty()) {
                HomePageSkeleton(columns)
            } else {
                // Each section's actions are tagged with its position, so an action from the third
                // section arrives with index 2.
                sections.forEachIndexed { sectionIndex, section ->
                    HomePageSection(
                        section = section,
                        favouritesParameters = favouritesParameters,
                        columnCount = columns,
                        isBookmarkingEnabled = isBookmarkingEnabled,
                        isFavouritesEnabled = isFavouritesEnabled,
                        onAction = { action -> onAction(action, sectionIndex) },
                    )
                }
            }
            // This item is added in both branches, which keeps it as the list's last item.
            item { BookmarkingPopup() }
        }
    }
}

@DevicePreviews
@Composable
public fun PreviewHomePageContent() {
    PreviewRoot {
        HomePageContent(
            toolbarText = "Podcasts",
            sections = HomePagePreviewProvider().values.first(),
            favouritesParameters = remember { FavouritesParameters.EMPTY },
            isBookmarkingEnabled = false,
            scrollToTop = remember { flowOf() },
            onAction = { _, _ -> },
        )
    }
}
