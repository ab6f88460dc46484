/*
 * Shows a horizontally scrolling row of article teasers and tells the caller which item index is
 * last on screen. A scroll state is created from a key derived from the article titles. A
 * coroutine watches that state's layout and reports the last visible index to onLastIndexUpdated
 * only when it changes. Each article is drawn by StandardTeaser inside a fixed-width, full-height
 * box.
 */
package app.compose.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import or.ArticleTapEvent
import core.ui.util.rememberSavableLazyListState
import app.section.teasers.SectionConfig
import app.teaser.StandardTeaser
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun HorizontalCarousel(
    list: List<ArticleItem>,
    onTeaserItemTap: (ArticleTapEvent) -> Unit,
    onLastIndexUpdated: (Int) -> Unit,
    sectionConfig: SectionConfig
) {
    // The key is the hash of all titles joined by ", " (titles "A" and "B" give "A, B"). The same
    // titles in the same order give the same key, while a change in any title or in their order
    // usually gives a different one.
    val rowState = rememberSavableLazyListState(list.map { it.title }.joinToString().hashCode())
    // Despite its name, this value is applied as each item's width below.
    val itemHeight = 150.dp

    // Reports the index of the last visible item whenever it changes
    LaunchedEffect(rowState) {
        // An empty row reports 0, the same value as when item 0 is last. The effect restarts only
        // if rowState itself changes.
        snapshotFlow { rowState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .distinctUntilChanged()
            .onEach { onLastIndexUpdated(it) }
            .launchIn(this)
    }

    // The row's height follows from its width: at 400 dp wide it is about 300 dp tall. Items fill
    // that height less the 10 dp top padding.
    LazyRow(
        state = rowState,
        contentPadding = PaddingValues(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier.aspectRatio(1.333f),

        ) {
        // With a null key, items are identified by their position, not by article.
        items(
            items = list,
            key = null,
            itemContent = { item ->
                Box(
                    modifier = Modifier
                        .width(itemHeight)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Tap events go straight through to onTeaserItemTap without being changed.
                    StandardTeaser(
                        article = item,
                        modifier = Modifier.fillMaxHeight(),
                        onItemTap = onTeaserItemTap,
                        sectionConfig = sectionConfig
                    )
                }
            }
        )
    }
}
