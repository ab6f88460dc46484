/*
 * Shows a two-tab screen in which the tab row and the horizontal pager share one pager state.
 * Tapping a tab animates the pager, and swiping changes the selected tab and its indicator. Each
 * page index maps to a TabItem whose composable lambda draws that page. Each change of the current
 * page is reported to MyListTracker with its item type.
 */
package app.readlater

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import or.ArticleTapEvent
import app.fonts.tabTypeface
import readlater.articles.ReadLaterScreen
import app.podcast.bookmarks.PodcastsBookmarksScreen
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import java.util.Locale
import mylist.ItemType

/**
 * The caller picks the opening tab with showPodcasts and receives item taps from the page screens
 * unchanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyListTabs(
    showPodcasts: Boolean,
    onItemTap: (ArticleTapEvent, List<String>) -> Unit,
    onPodcastTap: (String) -> Unit,
) {
    // Order matters: index 0 is articles and index 1 is podcasts, and both the initial page and
    // the tracking mapping rely on this.
    val tabs = listOf(
        TabItem(R.string.my_list_articles) { ReadLaterScreen(onItemTap = onItemTap) },
        TabItem(R.string.my_list_podcast) { PodcastsBookmarksScreen(onPodcastTap = onPodcastTap) },
    )

    // Example: showPodcasts true opens page 1 (podcasts), false opens page 0; the page count
    // follows tabs.size.
    val pagerState = rememberPagerState(initialPage = if (showPodcasts) 1 else 0, pageCount = { tabs.size })
    // This scope outlives recompositions and runs the suspend scroll animations started by tab
    // clicks.
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // Keyed on pagerState, the collector starts once, and snapshotFlow emits the starting page as
    // well, so the opening tab is also tracked.
    LaunchedEffect(pagerState) {
        // Any page other than 0 is tracked as PODCAST, so a third tab would be reported as
        // podcasts unless this mapping changes.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                MyListTracker.trackListPage(if (page == 0) ItemType.ARTICLE else ItemType.PODCAST, context)
            }
    }

    Column {
        // TabRow
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = colorResource(id = R.color.primaryBackgroundColor),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = colorResource(id = R.color.brandColor),
                )
            },
        ) {
            // Selection and the indicator both read currentPage, so they follow swipes as well as
            // clicks.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(index) }
                    },
                    selectedContentColor = colorResource(id = R.color.brandColor),
                    unselectedContentColor = colorResource(id = R.color.secondaryTextColor),
                    text = {
                        Text(
                            text = stringResource(tab.title).uppercase(Locale.ROOT),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(tabTypeface()),
                            ),
                        )
                    },
                )
            }
        }

        // HorizontalPager
        HorizontalPager(
            state = pagerState,
        ) { pageIndex ->
            tabs[pageIndex].screen()
        }
    }
}
