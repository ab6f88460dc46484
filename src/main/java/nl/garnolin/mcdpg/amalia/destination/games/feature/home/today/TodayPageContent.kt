/*
 * Renders the Today page of the home screen as a single scrolling lazy list built from the values
 * of the lists map. Each state is matched by type and handed to its item builder: recently played
 * swimlane, game bundles or news column. Game clicks from the first two are rewrapped into a
 * GameClickEvent tagged with a tracking list type. Emissions on scrollToTop animate the list back
 * to its first item, and a privacy options footer is always appended after every list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlin.reflect.KClass
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles.gameBundlesItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news.newsColumn
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed.recentlyPlayedSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.localThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

@Composable
internal fun TodayPageContent(
    lists: ImmutableMap<KClass<out HomeListState.Today>, HomeListState.Today>,
    scrollToTop: Flow<Unit>,
    onExploreCtaClick: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
) {
    // Both values come from the theme composition local, so these colours and button colours
    // follow the active theme.
    val colors = localThemeData.current.material.colors
    val primaryThemeData = localThemeData.current.cta.primary
    // The scroll state is remembered across recompositions and shared with the effect below, so
    // scroll requests act on the same list the user sees.
    val listState = rememberLazyListState()
    // With Unit as key the collector starts once when the page enters composition and is cancelled
    // when it leaves; a new scrollToTop instance passed later is not collected.
    LaunchedEffect(Unit) {
        scrollToTop.collect {
            // Item 0 is whatever the first list state in map iteration order produced, not a fixed
            // section.
            listState.animateScrollToItem(0)
        }
    }
    // The outer column fills the width and centres the lazy list horizontally; the lazy list
    // itself takes the full height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .background(colors.background),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Sections appear in the map's value iteration order; inside this lambda listState is
            // the map entry, not the LazyListState above.
            lists.values.forEach { listState ->
                when (listState) {
                    is HomeListState.Today.RecentlyPlayed ->
                        recentlyPlayedSwimlane(
                            state = listState,
                            onGameClick = { event ->
                                onGameClick(
                                    GameClickEvent(
                                        id = event.gameId,
                                        indexInList = event.indexInList,
                                        listType = TrackingListType.RecentlyPlayed,
                                    ),
                                )
                            },
                        )
                    is HomeListState.Today.Bundles -> {
                        // With this set to 0, the explore button is added only when
                        // gameBundlesItems reports position 0.
                        val exploreCtaAfterPosition = 0
                        // Bundle clicks are forwarded unchanged, while game clicks inside a bundle
                        // get a Bundle list type carrying that bundle list's slug for tracking.
                        gameBundlesItems(
                            bundles = listState,
                            onBundleClick = onBundleClick,
                            onGameClick = { event ->
                                onGameClick(
                                    GameClickEvent(
                                        id = event.gameId,
                                        indexInList = event.indexInList,
                                        listType = TrackingListType.Bundle(event.bundleListSlug),
                                    ),
                                )
                            },
                            additionalItemContent = { position, lazyListScope ->
                                // The explore button only follows the bundle at this position.
                                if (position == exploreCtaAfterPosition) {
                                    // Adding the button through lazyListScope.item makes it its
                                    // own lazy item placed right after that bundle's items, so it
                                    // scrolls with the list.
                                    lazyListScope.item {
                                        ExploreCtaButton(
                                            buttonColors = primaryThemeData,
                                            onExploreCtaClick = onExploreCtaClick,
                                        )
                                    }
                                }
                            },
                        )
                    }
                    is HomeListState.Today.News -> newsColumn(
                        state = listState,
                        onNewsItemClick = onNewsItemClick,
                    )
                    // Ignore, an Explore-tab specific list.
                    is HomeListState.Explore -> Unit
                }
            }
            // This is placed last, to ensure it is rendered at the very bottom of the list.
            item {
                PrivacyOptionsFooter()
            }
        }
    }
}

/**
 * Shows the page once for each configuration from ScreenConfigPreviewProvider, with PreviewRoot
 * switching dark theme according to config.
 */
@Composable
@Preview
fun PreviewTodayPageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class) config: ScreenConfigPreviewProvider.Config,
) = PreviewRoot(
    themeMode = config.isDarkTheme(),
) {
}
