/*
 * Adds the home screen's hero section to a lazy list as a single item. That item holds a
 * horizontal pager of hero items, followed by a page indicator between two 10.dp spacers. The
 * section's items set both the page count and each page's content, and every page receives the
 * same onAction callback. A preview renders the sample hero section inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

@Suppress("ModifierReused")
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.PodcastHeroBlock(section: PodcastHomeSection.Hero, onAction: (PodcastHomeAction) -> Unit) {
    val items = section.items
    item {
        // The state is remembered inside the lazy item. Its page count comes from items.size, so
        // each page index passed to items[page] stays in range.
        val pagerState = rememberPagerState(pageCount = { items.size })
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPager(state = pagerState) { page ->
                PodcastHeroItem(items[page], onAction)
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The indicator reads currentPage from the pager state, so it updates as the user
            // swipes; for three items it gets pages 0 to 2 and a count of 3.
            PodcastHeroPageIndicator(pagerState.currentPage, pagerState.pageCount)
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

@Preview
@Composable
internal fun PreviewPodcastHeroBlock() = PreviewRoot {
    LazyColumn {
        PodcastHeroBlock(section = PodcastHomeSamples.hero, {})
    }
}
