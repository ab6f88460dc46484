/*
 * Renders a horizontally scrolling row of tappable pill-shaped menu entries from a list of
 * QuaviBexItem values. PillsNavigation lays out the row and hands each item to a renderer chosen
 * by its pillType. SectionPillItem draws one pill and reports taps back through the caller's
 * onPillTapped callback. No state is kept here: what the row shows comes only from navigationData,
 * and what a tap does is left to the caller. An item's trending flag both adds an icon to its pill
 * and is carried into the attribute sent on tap.
 */
package app.quavibex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.brandFontFamily
import com.pritefen.compose.primaryBackgroundColor
import com.pritefen.compose.primaryTextColor

/**
 * Pills Navigation
 * Builds a row of pill menu items
 */
@Composable
fun PillsNavigation(
    navigationData: List<QuaviBexItem>,
    onPillTapped: (QuaviBexAttribute) -> Unit,
) {
    // The row is fixed at 58dp tall with 5dp side gutters; padding comes before background, so the
    // background fills only the inner area and not the gutters.
    LazyRow(
        modifier =
            Modifier
                .padding(start = 5.dp, end = 5.dp)
                .height(58.dp)
                .background(MaterialTheme.colors.primaryBackgroundColor),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // items composes entries lazily as they scroll into view; an empty list gives an empty row
        // that still takes its full height.
        items(navigationData) { pill ->
            when (pill.pillType) {
                // PillType has only SECTION, so every item is drawn as a section pill; a new
                // constant needs its own branch here.
                PillType.SECTION -> SectionPillItem(onPillTapped, pill)
            }
        }
    }
}

/**
 * Render Section Pill Menu Item
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SectionPillItem(
    onPillTapped: (QuaviBexAttribute) -> Unit,
    pill: QuaviBexItem,
) {
    // Every tap builds a fresh QuaviBexAttribute, passing the item key as its uri.
    Surface(
        onClick = {
            onPillTapped(
                QuaviBexAttribute(
                    uri = pill.key,
                    title = pill.title,
                    trending = pill.trending,
                ),
            )
        },
        modifier = Modifier.padding(start = 5.dp, end = 5.dp),
        shape = RoundedCornerShape(5.dp),
        color = colorResource(R.color.pill_menu_background_color),
    ) {
        // Icon and title sit side by side, centred vertically inside the pill.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is shown only when the item's trending flag is true; otherwise the pill
            // holds just the title.
            if (pill.showTrendingIcon()) {
                // The 10dp start padding is taken from inside the 25dp size, leaving about 15dp
                // for the drawing itself.
                Image(
                    painter = painterResource(R.drawable.ic_trending),
                    contentDescription = "trending",
                    modifier =
                        Modifier
                            .size(25.dp)
                            .padding(start = 10.dp),
                )
            }
            // The title is capped at 150dp and one line, so a long title ends in an ellipsis
            // instead of widening the pill; the 10dp padding sits outside that cap, so the text
            // area reaches up to 170dp.
            Text(
                text = pill.title,
                modifier =
                    Modifier
                        .padding(10.dp)
                        .widthIn(min = 0.dp, max = 150.dp),
                style =
                    TextStyle(
                        color = MaterialTheme.colors.primaryTextColor,
                        fontSize = 15.sp,
                        fontFamily = brandFontFamily,
                        textAlign = TextAlign.Center,
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Show Trending Icon
 * @receiver QuaviBexItem
 * @return Boolean
 */
@Composable
private fun QuaviBexItem.showTrendingIcon(): Boolean = this.trending
