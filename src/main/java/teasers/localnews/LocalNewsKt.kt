/*
 * Renders a local-news block: a branded header image, one large article teaser, up to two compact
 * teasers and, when deals exist, a deals section with up to two deals and a "more deals" button.
 * Every tap goes out through onItemTap as an ArticleTapEvent carrying only an external URL.
 * Article taps whose item has localNewsAnalytics are also reported through trackArticleTap, which
 * sends the analytics map with an added id and position as an "idbEvent".
 */
package teasers.localnews

import app.analytics.Analytics2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import app.article.Button
import app.article.ButtonVariant
import com.dallania.module.network.model.LocalNewsTeaser
import app.compose.search.CompactTeaser
import app.section.style.SectionStyle
import app.section.teasers.SectionConfig
import or.ArticleTapEvent
import app.teaser.utils.TeaserUtils
import typography.dealsTitleTextStyle
import java.util.HashMap
import java.util.Locale

@Composable
fun LocalNews(data: LocalNewsTeaser, onItemTap: (ArticleTapEvent) -> Unit) {
    // Usable width is the screen width minus the side margin on both sides. For example, a 360dp
    // screen with a 16dp margin gives 328dp.
    val displayWidth = LocalConfiguration.current.screenWidthDp.dp -
        dimensionResource(R.dimen.margin_width) * 2
    // Dividing by 1.33 gives a roughly 4:3 height. For 328dp that is about 246.6dp, which is the
    // upper bound and the teaser's fixed height below.
    val imageHeight = displayWidth / 1.33f
    // 16:9 height of the available width
    val imageMinHeight = (displayWidth / 16) * 9
    // The string is read here because stringResource is composable and cannot be called inside the
    // non-composable semantics block.
    val title = stringResource(R.string.local_news_accessibility_title)

    Column {
        // The image has a null description, so screen readers announce this box's title instead.
        Box(
            modifier = Modifier
                .padding(start = 10.dp)
                .semantics {
                    contentDescription = title
                }
        ) {
            Image(
                painterResource(R.drawable.ic_indebuurt),
                contentDescription = null,
                modifier = Modifier
                    .height(30.dp)
                    .background(color = colorResource(R.color.local_news_brand_color))
                    .padding(10.dp),
                contentScale = ContentScale.FillHeight
            )
        }

        // The height is kept between the 16:9 and the 4:3 values. At 328dp that range is 184.5dp
        // to about 246.6dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = imageMinHeight, max = imageHeight)
                .padding(start = 10.dp, end = 10.dp)
        ) {
            TeaserUtils.ArticleTeaser(
                data.article,
                {
                    // Tracking happens only when the article carries analytics. The navigation
                    // callback below runs either way.
                    val analytics: Map<String, String>? = data.article.localNewsAnalytics
                    if (analytics != null) {
                        val id = data.article.id
                        // The main article always reports position 1. A missing id is sent as an
                        // empty string.
                        trackArticleTap(id ?: "", 1, analytics)
                    }
                    onItemTap(
                        ArticleTapEvent(null, emptyList(), data.article.externalUrl)
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .height(imageHeight)
                    .align(Alignment.Center),
                SectionConfig()
            )
        }

        // At most two compact teasers below the main article; positions continue after it
        if (!data.articles.isNullOrEmpty()) {
            // Index 0 and 1 map to positions 2 and 3, following the main article. A divider
            // follows each compact teaser, including the last.
            data.articles?.take(2)?.forEachIndexed { index, item ->
                CompactTeaser(
                    item.toTeaserItem(),
                    {
                        val analytics: Map<String, String>? = item.localNewsAnalytics
                        if (analytics != null) {
                            val id = item.id
                            trackArticleTap(id ?: "", index + 2, analytics)
                        }
                        onItemTap(
                            ArticleTapEvent(null, emptyList(), item.externalUrl)
                        )
                    },
                    R.color.compact_article_text_color,
                    sectionConfig = SectionConfig(teaserLayoutFormat = SectionStyle.COMPACT)
                )
                Divider(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = colorResource(R.color.dividerColor)
                )
            }
        }

        // The whole deals section, with its header and button, is skipped when deals are null or
        // empty.
        if (!data.deals.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .background(color = colorResource(R.color.local_news_deals_bg_color))
            ) {
                val dealsFrom = stringResource(R.string.local_news_deals_from)
                // Only a lowercase first character is title-cased, using the default locale. For
                // example, "gent" becomes "Gent". A null name leaves the header as the prefix
                // alone.
                val location = data.locationName?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
                Text(
                    text = if (location != null) dealsFrom + " " + location else dealsFrom,
                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, bottom = 0.dp),
                    style = dealsTitleTextStyle()
                )
                // Deal positions restart at 1 and are separate from the article positions.
                data.deals?.take(2)?.forEachIndexed { index, item ->
                    Deal(item, index + 1, onItemTap)
                }
                // The button opens dealsUrl through the same tap callback and sends no analytics
                // event.
                Button(
                    modifier = Modifier.padding(10.dp),
                    text = stringResource(R.string.local_news_more_deals),
                    variant = ButtonVariant.Secondary,
                    fullWidth = true,
                    onClick = {
                        onItemTap(
                            ArticleTapEvent(null, emptyList(), data.dealsUrl)
                        )
                    },
                )
            }
        }
    }
}

fun trackArticleTap(id: String, position: Int, analytics: Map<String, String>) {
    sendIdbEvent(id, position, analytics)
}

private fun sendIdbEvent(
    id: String,
    position: Int,
    analytics: Map<String, String>
) {
    // The analytics map is copied, so the caller's map is not modified. The "id" and "position"
    // entries replace any same-named keys it already had. For example, {"a":"b"} with id "x" at
    // position 2 becomes {"a":"b","id":"x","position":2}.
    val publicParams: MutableMap<String, Any?> = HashMap(analytics)
    publicParams.put("id", id)
    publicParams.put("position", position)
    Analytics2.track("idbEvent", publicParams)
}
