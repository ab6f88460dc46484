/*
 * Adds a playlists section to a lazy list as three entries in order: a title, a sticky carousel
 * for picking a playlist, and a pager showing the games of one playlist. The carousel and the
 * pager get the same PagerState, and the pager cannot be swiped, so the page shown follows that
 * shared state alone. Each game click is wrapped in a PlaylistsGameClickEvent with the game id,
 * its index, and the slug of the playlist it belongs to. Two previews build the section, one from
 * mock playlists and one from an empty list in skeleton mode.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel.SelectListCarousel
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData

/**
 * The pager's page index is used to index playlists, so the page count of playlistPagerState must
 * not exceed playlists.size, or playlists[index] throws. Both previews build the state with
 * playlists.size as its count.
 */
fun LazyListScope.playlistsItems(
    playlistPagerState: PagerState,
    playlists: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (PlaylistsGameClickEvent) -> Unit,
    themeData: HomePlaylistsThemeData,
) {
    // Read once and applied to all three entries so they share one width. For example, 0.8f makes
    // each entry 80% of the list width.
    val widthFraction = themeData.dimensions.widthFraction
    item {
        val sectionTheme = LocalThemeData.current.section

        Text(
            text = provideString(StringKey.Destination.Game.PlaylistsHeader),
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                .padding(top = 20.dp, bottom = 5.dp),
            style = sectionTheme.textStyles.title,
        )
    }
    // The carousel stays pinned at the top while the games below it scroll. It paints the theme
    // background so scrolled rows do not show through it.
    stickyHeader {
        val material = LocalThemeData.current.material
        SelectListCarousel(
            playlistPagerState = playlistPagerState,
            playlists = playlists,
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .background(
                    material.colors.background,
                )
                .padding(vertical = 20.dp),
            showAsSkeleton = showAsSkeleton,
        )
    }
    item {
        HorizontalPager(
            state = playlistPagerState,
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            // Pages are not swipeable; they change only through the pager state
            userScrollEnabled = false,
        ) { index ->
            val activePlaylist = playlists[index]
            // The callback captures activePlaylist, so every click reports the slug of the page it
            // came from. Tapping the third game of a playlist sends clickedIndex 2 together with
            // that game's id and that playlist's slug.
            PlaylistItems(
                items = activePlaylist.items,
                onGameClick = { clickedIndex, gameId ->
                    onGameClick(
                        PlaylistsGameClickEvent(
                            gameId,
                            clickedIndex,
                            activePlaylist.trackingVariables.slug,
                        ),
                    )
                },
                horizontalPadding = themeData.dimensions.horizontalPaddingDp.dp,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

/**
 * Uses a plain Column rather than a lazy list, so all rows of a playlist are composed together
 * inside one pager page.
 */
@Composable
private fun PlaylistItems(
    items: ImmutableList<GameListItem>,
    onGameClick: (Int, String) -> Unit,
    horizontalPadding: Dp,
    showAsSkeleton: Boolean,
) {
    Column {
        items.forEachIndexed { index, listItem ->
            val gameItem = LocalThemeData.current.gameItem

            // In skeleton mode the click handler does nothing, so placeholder rows never send game
            // clicks.
            CommonGameListItem(
                item = listItem,
                themeData = gameItem,
                onItemClick = { if (!showAsSkeleton) onGameClick(index, listItem.gameId) },
                horizontalPadding = horizontalPadding,
                modifier = Modifier.testTag("PlaylistGameListItem"),
                showAsSkeleton = showAsSkeleton,
            )

            // Puts a divider after each row that is not equal to the list's final element. An
            // empty list never enters the loop, so last() is not called on it.
            if (items.last() != listItem) {
                ListItemDivider()
            }
        }
    }
}

/**
 * Renders the section from mock playlists, with clicks ignored and skeleton mode off.
 */
@Composable
fun PreviewPlaylists(isDarkTheme: Boolean) {
    // mock preview playlists data
    val playlists = GamesDestinationMockData.playlists
    PreviewRoot(isDarkTheme) {
        // The page count comes from playlists.size, which keeps every page index valid for
        // playlists[index].
        val playlistPagerState = rememberPagerState { playlists.size }
        LazyColumn {
            val themeData = HomePlaylistsThemeData(
                HomePlaylistsThemeData.Dimensions(
                    0.8f,
                    20,
                ),
            )
            playlistsItems(
                playlistPagerState,
                playlists,
                false,
                {},
                themeData,
            )
        }
    }
}

/**
 * With an empty list the pager has zero pages, so no page content is composed. The carousel still
 * receives the empty list with showAsSkeleton set to true.
 */
@Composable
fun PreviewPlaylistsSkeleton(isDarkTheme: Boolean) {
    // empty playlists for the skeleton state
    val playlists = persistentListOf<GameList>()
    PreviewRoot(isDarkTheme) {
        val playlistPagerState = rememberPagerState { playlists.size }
        LazyColumn {
            val themeData = HomePlaylistsThemeData(
                HomePlaylistsThemeData.Dimensions(
                    0.8f,
                    20,
                ),
            )
            playlistsItems(
                playlistPagerState,
                playlists,
                true,
                {},
                themeData,
            )
        }
    }
}
