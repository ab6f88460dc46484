/*
 * Adds news entries to a lazy list: newsColumn emits one entry only when the state is Ready and
 * has at least one item, passing it to newsItemColumnItem at index 0. Each entry is a clickable
 * box sized from theme dimensions. It stacks a cropped image, a bottom gradient, and a
 * label-and-title column pinned to the bottom-start corner, in that drawing order. A click sends a
 * NewsItemClickEvent with the entry's index and url. All styling comes from LocalThemeData's
 * homeNewsItems.newsItem section.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import java.util.Locale

internal fun LazyListScope.newsColumn(
    newsItems: HomeListState.Explore.News,
    onNewsItemClick: (NewsItemClickEvent) -> Unit
) {
    // Any state other than Ready adds no entries to the list.
    if (newsItems is HomeListState.Explore.News.Ready) {
        // Only the first item is shown, and an empty list emits nothing; the fixed index 0 matches
        // that item's position.
        newsItems.items.firstOrNull()?.let {
            newsItemColumnItem(it, 0, onNewsItemClick)
        }
    }
}

@Composable
private fun BoxScope.NewsItemBackground(src: String, alt: String) {
    // With a gradientOverlayFraction of 0.4, the overlay covers the bottom 40% of the box and
    // fades from fully transparent to 85% opacity of gradientOverlayBase.
    val themeData = LocalThemeData.current.homeNewsItems.newsItem

    // The image is drawn first, so the overlay and the title that follow paint on top of it.
    AsyncImage(
        model = src,
        contentDescription = alt,
        modifier = Modifier.fillMaxWidth(),
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Crop
    )

    // Gradient overlay on the lower part of the image
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(themeData.dimensions.gradientOverlayFraction)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        themeData.colors.gradientOverlayBase.copy(0.0F),
                        themeData.colors.gradientOverlayBase.copy(0.85F)
                    )
                )
            )
            .align(Alignment.BottomStart)
    )
}

@Composable
private fun BoxScope.NewsItemTitle(title: String, label: String) {
    val themeData = LocalThemeData.current.homeNewsItems.newsItem

    Column(
        modifier = Modifier
            .padding(10.dp)
            .align(Alignment.BottomStart)
    ) {
        // The background comes before the padding, so the label colour also fills the 5dp by 2dp
        // inset around the text.
        Box(
            modifier = Modifier
                .background(themeData.colors.labelBackground)
                .padding(horizontal = 5.dp)
                .padding(vertical = 2.dp)
        ) {
            // Locale.ROOT keeps the uppercased label the same on every device locale.
            Text(
                text = label.uppercase(Locale.ROOT),
                style = themeData.textStyles.label
            )
        }
        Spacer(modifier = Modifier.size(5.dp))
        // Titles longer than three lines are cut off with an ellipsis.
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = themeData.textStyles.title
        )
    }
}

private fun LazyListScope.newsItemColumnItem(
    newsItem: NewsItem,
    index: Int,
    onNewsItemClick: (NewsItemClickEvent) -> Unit
) {
    item {
        val themeData = LocalThemeData.current.homeNewsItems.newsItem

        // The clickable modifier comes after the horizontal padding, so the padding is outside the
        // touch area.
        Box(
            modifier = Modifier
                .testTag("NewsItem")
                .fillMaxWidth(themeData.dimensions.widthFraction)
                .height(themeData.dimensions.heightDp.dp)
                .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                .clickable { onNewsItemClick(NewsItemClickEvent(indexInList = index, url = newsItem.url)) }
        ) {
            // A null image source or alt text becomes an empty string.
            NewsItemBackground(newsItem.image.src.orEmpty(), newsItem.image.alt.orEmpty())
            NewsItemTitle(newsItem.title, newsItem.label)
        }
    }
}

@Preview
@Composable
fun NewsItemsColumnPreview() {
    PreviewRoot(true) {
        LazyRow {
            // Feeds a Ready state with EN_NEWS_ITEMS_SOME and a no-op click handler, so only that
            // list's first item renders.
            newsColumn(
                newsItems = HomeListState.Explore.News.Ready(
                    items = EN_NEWS_ITEMS_SOME
                ),
                onNewsItemClick = { }
            )
        }
    }
}
