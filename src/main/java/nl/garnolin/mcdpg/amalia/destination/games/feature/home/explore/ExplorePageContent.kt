/*
 * Renders the explore tab of the home screen as one vertically scrolling lazy list, built from a
 * map of section states keyed by their Explore subtype. Each state's subtype picks which list-item
 * builder adds its rows, and sections appear in the order the map's values are iterated. The
 * playlists state is resolved before the list is built, so a skeleton set can show while it loads
 * and the pager can be sized from it. Game taps from every section are wrapped into a
 * GameClickEvent whose tracking list type names the section. A flow of scroll-to-top signals
 * resets the list position, and a preview renders the page with no sections.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.reflect.KClass
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles.gameBundlesItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured.featuredColumnSwimlanes
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news.newsColumn
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.PlaylistsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.playlistsItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed.recentlyPlayedSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/**
 * Because the map is keyed by class, each Explore subtype can contribute at most one section; the
 * caller controls order and presence of sections purely through this map.
 */
@Composable
internal fun ExplorePageContent(
    lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    scrollToTop: Flow<Unit>,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit
) {
    val materialTheme = LocalThemeData.current.material

    // Looked up outside the LazyColumn builder because the pager state below must be remembered in
    // composable scope; the safe cast yields null when no playlists entry exists.
    val playlistsState = lists[HomeListState.Explore.Playlists::class] as? HomeListState.Explore.Playlists
    // Loading maps to skeleton data so the pager has placeholder pages to show; a missing entry
    // gives an empty list and therefore a pager with zero pages.
    val playlists = when (playlistsState) {
        is HomeListState.Explore.Playlists.Loading -> PlaylistsSkeletonData.playlists
        is HomeListState.Explore.Playlists.Ready -> playlistsState.items
        null -> persistentListOf()
    }

    val homeListState: LazyListState = rememberLazyListState()
    // The page count lambda is read on demand, so the pager follows the current list size, for
    // example switching from the skeleton count to the ready count without being recreated.
    val playlistsPagerState: PagerState = rememberPagerState { playlists.size }

    // Keyed on Unit, so collection starts once when the page enters composition and runs until it
    // leaves; every emission jumps straight to the first item without animating.
    LaunchedEffect(Unit) {
        scrollToTop.collect {
            homeListState.scrollToItem(0)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(materialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Read here because the LazyColumn builder below is not a composable context and cannot
        // access composition locals itself.
        val playlistsThemeData: HomePlaylistsThemeData = LocalThemeData.current.homePlaylists
        LazyColumn(
            state = homeListState,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxHeight()
                .background(materialTheme.colors.background)
        ) {
            lists.values.forEach {
                // Featured taps report originalIndex and the swimlane title, while recently
                // played, playlists and bundles report indexInList with their own list type; news
                // forwards its handler unchanged. The playlists branch uses the pre-resolved
                // playlists and playlistsState rather than the iterated value, so its skeleton
                // flag matches the data the pager was sized from. The bundles decorator draws
                // nothing.
                when (it) {
                    is HomeListState.Explore.Featured -> featuredColumnSwimlanes(
                        explore = it,
                        onGameTap = {
                            onGameClick(
                                GameClickEvent(
                                    gameId = it.gameId,
                                    indexInList = it.originalIndex,
                                    listType = TrackingListType.Featured(it.swimlaneTitle)
                                )
                            )
                        }
                    )

                    is HomeListState.Explore.RecentlyPlayed -> recentlyPlayedSwimlane(
                        recentlyPlayed = it,
                        onGameClick = {
                            onGameClick(
                                GameClickEvent(
                                    gameId = it.gameId,
                                    indexInList = it.indexInList,
                                    listType = TrackingListType.RecentlyPlayed
                                )
                            )
                        }
                    )

                    is HomeListState.Explore.News -> newsColumn(
                        newsItems = it,
                        onNewsItemClick = onNewsItemClick
                    )

                    is HomeListState.Explore.Playlists -> playlistsItems(
                        playlistPagerState = playlistsPagerState,
                        playlists = playlists,
                        showAsSkeleton = playlistsState is HomeListState.Explore.Playlists.Loading,
                        onGameClick = {
                            onGameClick(
                                GameClickEvent(
                                    gameId = it.gameId,
                                    indexInList = it.indexInList,
                                    listType = TrackingListType.Playlist(it.playlistSlug)
                                )
                            )
                        },
                        themeData = playlistsThemeData
                    )

                    is HomeListState.Explore.Bundles -> gameBundlesItems(
                        bundles = it,
                        onMoreItemsClick = onBundleClick,
                        onGameClick = {
                            onGameClick(
                                GameClickEvent(
                                    gameId = it.gameId,
                                    indexInList = it.indexInList,
                                    listType = TrackingListType.Bundle(it.bundleListSlug)
                                )
                            )
                        },
                        decorator = { _, _ ->
                        }
                    )
                }
            }

            // Always appended, even when the map is empty, so the list never ends flush against
            // the last section.
            item {
                // Dummy content to give the bottom swimlane padding.
                Box(modifier = Modifier.fillMaxWidth().height(1.dp).padding(bottom = 8.dp))
                // Reserves 96dp of empty scroll space after the final section.
                Spacer(modifier = Modifier.height(96.dp))
            }
        }
    }
}

/**
 * Renders the page with an empty map and an empty flow, so only the trailing spacer item appears
 * and the playlists pager has no pages.
 */
@Composable
fun PreviewHomePageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class)
    config: ScreenConfigPreviewProvider.Config
) {
    // Light or dark theme comes from the preview parameter, so each provided config renders its
    // own variant.
    PreviewRoot(isDarkTheme = config.isDarkTheme) {
        ExplorePageContent(
            lists = persistentMapOf(),
            scrollToTop = emptyFlow(),
            onBundleClick = {},
            onGameClick = {},
            onNewsItemClick = {}
        )
    }
}
