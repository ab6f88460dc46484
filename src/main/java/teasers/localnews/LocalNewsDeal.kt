/*
 * Renders one local-news deal as a tappable row, with a cropped image on the left and a title
 * above optional location and expiry lines on the right. A tap first logs analytics, but only when
 * the item carries an analytics map. It then hands the caller a tap event that carries only the
 * deal's external URL. logAnalyticsEvent adds the item's id and list position to that map before
 * sending it.
 */
package teasers.localnews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import be.pellatix.android.news.mobile7sur7.R

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.zenvafen.core.model.data.ArticleItem

import java.util.HashMap

import app.analytics.Analytics2
import com.pritefen.compose.localNewsSecondaryTextStyle
import com.pritefen.compose.localNewsTitleTextStyle
import or.ArticleTapEvent

/**
 * The position parameter is the row's index and is used only in the analytics payload.
 */
@Composable
fun Deal(
    deal: ArticleItem,
    position: Int,
    onItemTap: (ArticleTapEvent) -> Unit,
) {
    // Padding sits outside the heightIn cap, so the row can grow to 95dp plus 10dp of vertical
    // padding, or 105dp, and the whole padded area is clickable.
    Row(
        modifier = Modifier
            .clickable {
                // A null id is still logged, as an empty string, but a null analytics map skips
                // logging entirely.
                deal.localNewsAnalytics?.let { logAnalyticsEvent(deal.id ?: "", position, it) }
                // The tap is forwarded whether or not analytics ran. Only the URL is filled in;
                // the event gets null and an empty list for its other fields.
                onItemTap(ArticleTapEvent(null, emptyList(), deal.externalUrl))
            }
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .heightIn(min = 0.dp, max = 95.dp)
            .testTag("deal"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image width is fixed at 126dp, while its height follows the row up to 95dp.
        Box(
            modifier = Modifier
                .heightIn(min = 0.dp, max = 95.dp)
                .width(126.dp)
        ) {
            // The same drawable is used while loading, on a failed load and for a null URL, so all
            // three look alike. Crop fills the box and trims any overflow.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(deal.picture?.url)
                    .placeholder(R.drawable.teaser_fallback)
                    .error(R.drawable.teaser_fallback)
                    .fallback(R.drawable.teaser_fallback)
                    .decoderFactory(fc.r_2.b_2())
                    .build(),
                contentDescription = deal.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // SpaceBetween pins the title to the top and the location and expiry lines to the bottom
        // of the full row height.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // A null title shows as empty text. At most four lines at 17sp, or 68sp of text, are
            // shown before an ellipsis.
            Text(
                text = deal.title ?: "",
                style = localNewsTitleTextStyle(),
                color = colorResource(R.color.compact_article_text_color),
                overflow = TextOverflow.Ellipsis,
                lineHeight = 17.sp,
                maxLines = 4
            )

            Column {
                // Each detail line appears only when its field is non-null; with both null, this
                // column is empty.
                deal.label?.let {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_localnews_label),
                            contentDescription = stringResource(id = R.string.local_news_location),
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = it,
                            style = localNewsSecondaryTextStyle()
                        )
                    }
                }

                deal.validUntil?.let {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This icon has no content description, so accessibility services read
                        // only the date text, unlike the location icon above.
                        Image(
                            painter = painterResource(R.drawable.ic_localnews_calendar),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = it,
                            style = localNewsSecondaryTextStyle()
                        )
                    }
                }
            }
        }
    }
}

private fun logAnalyticsEvent(
    id: String,
    position: Int,
    localNewsAnalytics: Map<String, String>,
) {
    // The map is copied, so the added keys never change the item's own map. The id and position
    // keys overwrite any same-named entries: an analytics map of {"id":"x"} with id "42" is sent
    // with id "42".
    val params = HashMap<String, Any?>(localNewsAnalytics)
    params["id"] = id
    params["position"] = position
    Analytics2.trackEvent("idbEvent", params)
}
