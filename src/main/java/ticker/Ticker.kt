/*
 * Draws a one-row ticker: a label drawn over a badge image, then a scrolling marquee of article
 * titles that reports taps. createText builds one AnnotatedString in which each shown item's date
 * and title sit under a string annotation keyed by the title, optionally followed by a read-more
 * span. The click handler in Ticker reads the annotation at the tapped offset and matches its item
 * back to tickerItems by title. A match sends an ArticleTapEvent for that article; any other
 * annotation sends one with no article id and tickerAction's b() value as externalUrl.
 */
package ticker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.compose.compactTeaserTitleTextStyle
import com.pritefen.compose.regionPromotionTitle
import com.dallania.module.network.model.TickerAction
import com.zenvafen.core.model.data.ArticleItem
import be.pellatix.android.news.mobile7sur7.R
import java.util.Locale
import or.ArticleTapEvent

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Ticker(
    tickerItems: List<ArticleItem>,
    tickerAction: TickerAction?,
    backgroundColor: Color = colorResource(R.color.ticker_row_bg_color),
    onItemTap: (ArticleTapEvent) -> Unit,
) {
    // Reuses the teaser title style, overriding only its colour and fixing the size at 14sp.
    val textStyle: TextStyle = compactTeaserTitleTextStyle().copy(
        color = colorResource(R.color.ticker_text_color),
        fontSize = 14.sp
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.ticker_height))
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.ticker_height)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.live_label),
                contentDescription = null,
                modifier = Modifier
            )
            // Locale.ROOT keeps the uppercasing independent of the device language, which matters
            // for letters such as the Turkish i.
            Text(
                text = stringResource(id = R.string.ticker_name).uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .align(Alignment.CenterStart),
                maxLines = 1,
                style = regionPromotionTitle
            )
        }

        // The same AnnotatedString instance is read in onClick, so the tapped offsets line up with
        // the annotations built here.
        val text = createText(tickerItems, tickerAction)
        // The marquee runs 20 passes with no pause between them, leaves a gap of 10% of the
        // container width, and moves at 40 dp per second.
        ClickableText(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.CenterVertically)
                .basicMarquee(
                    iterations = 20,
                    repeatDelayMillis = 0,
                    spacing = MarqueeSpacing.fractionOfContainer(0.1f),
                    velocity = 40.dp
                ),
            style = textStyle,
            maxLines = 1,
            onClick = { offset ->
                val annotation = text.getStringAnnotations(offset, offset).firstOrNull()

                val articleClickElement =
                    tickerItems.firstOrNull { annotation != null && it.title == annotation.item }

                if (annotation == null) {
                    // A tap on unannotated text, such as the three leading spaces, sends no event.
                    return@ClickableText
                }

                if (articleClickElement != null) {
                    onItemTap.invoke(
                        ArticleTapEvent(
                            articleId = articleClickElement.id,
                            trackingEvents = articleClickElement.trackingEvents,
                            externalUrl = articleClickElement.detailUrl
                        )
                    )
                } else {
                    // Reached when the annotation's item equals no title, for example the
                    // "moretag" span, so the event has no article id and no tracking events.
                    onItemTap.invoke(
                        ArticleTapEvent(
                            articleId = null,
                            trackingEvents = emptyList(),
                            externalUrl = tickerAction?.b()
                        )
                    )
                }
            }
        )
    }
}

@Composable
private fun createText(list: List<ArticleItem>, action: TickerAction?): AnnotatedString {
    return buildAnnotatedString {
        // These leading spaces carry no annotation, so tapping them does nothing.
        append("   ")

        // Items whose title or publication date is null or empty are skipped entirely, so they
        // never appear in the ticker and can never be matched by a tap.
        list.forEach { item ->
            if (item?.title.isNullOrEmpty() || item?.publicationDate.isNullOrEmpty()) return@forEach
            val title = item.title
            if (title != null) {
                // Tag and item are both the title, which is what onClick compares against
                // tickerItems to find the tapped article.
                pushStringAnnotation(title, title)
            }
            item.publicationDate?.let {
                // withStyle pops back to its own style when the block ends, which also closes the
                // date annotation pushed inside it.
                withStyle(SpanStyle(color = colorResource(R.color.ticker_timestamp_color))) {
                    pushStringAnnotation(it, it)
                    append(it)
                    append(" ")
                }
            }

            item.title?.let { append(it) }

            // The divider is still inside the title annotation, so a tap on the bullet counts as a
            // tap on that article.
            pushStyle(SpanStyle(color = colorResource(R.color.ticker_divider_color)))
            append("   •   ")
            pop()

            // Closes the title annotation opened above; without it, later items would nest inside
            // earlier ones.
            pop()
        }

        val textMore = action?.a()
        // The read-more span is only added when both a() and b() are non-null, so it never appears
        // without a value for the tap to send.
        if (textMore != null && action.b() != null) {
            pushStringAnnotation(tag = "moretag", annotation = "moretag")
            pushStyle(SpanStyle(color = colorResource(R.color.ticker_read_more_color)))
            pushStringAnnotation(tag = "leesmeer", annotation = "leesmeer")
            append(textMore.uppercase(Locale.ROOT))
            pop()
            pop()
            // Three pops balance the two annotations and the one style pushed above.
            pop()
        }
    }
}
