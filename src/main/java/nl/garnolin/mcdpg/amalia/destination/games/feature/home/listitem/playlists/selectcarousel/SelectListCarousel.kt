/*
 * Renders a horizontal row of playlist title chips that acts as a page selector for a caller-owned
 * PagerState. The chip whose list position equals the pager's current page is shown as selected,
 * and tapping a chip animates the pager to that position. The chips match pages only if the pager
 * has one page per playlist in the same order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
internal fun PreviewSelectListCarousel(
    isDarkTheme: Boolean,
) {
    val playlists = GamesDestinationMockData.playlists

    PreviewRoot(isDarkTheme = isDarkTheme) {
        // The page count is taken from the mock list size, so each chip's index is a valid page.
        SelectListCarousel(
            rememberPagerState { playlists.size },
            playlists,
        )
    }
}

@Composable
internal fun SelectListCarousel(
    playlistPagerState: PagerState,
    playlists: List<GameList>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // onClick is not a suspend context, so this composition-bound scope runs the suspending page
    // animation.
    val scope = rememberCoroutineScope()

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 15.dp),
    ) {
        items(playlists) { playlist ->
            val index = playlists.indexOf(playlist)

            SelectableChip(
                text = playlist.title,
                isSelected = index == playlistPagerState.currentPage,
                modifier = Modifier.padding(horizontal = 5.dp),
                showAsSkeleton = showAsSkeleton,
                onClick = {
                    scope.launch {
                        playlistPagerState.animateScrollToPage(index)
                    }
                },
            )
        }
    }
}
