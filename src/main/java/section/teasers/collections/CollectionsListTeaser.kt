/*
 * Renders a collection block as a column: an uppercased title, an optional subtitle, a
 * horizontally scrolling row of teasers, and then either a "see all" button or a bottom gap.
 * CollectionsListTeaser lays out the column and passes the articles and the item tap callback to
 * CollectionList. CollectionList gives each teaser a compact layout. Item taps and the see-all tap
 * both reach the caller as ArticleTapEvent values through separate callbacks.
 */
package section.teasers.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.SectionTitle
import app.article.Button
import app.article.ButtonVariant
import app.section.style.SectionStyle
import app.section.teasers.SectionConfig
import com.dallania.module.network.model.CollectionsAction
import app.fonts.bodyFont
import app.fonts.titleFont
import app.article.IconType
import core.ui.util.rememberSavableLazyListState
import com.zenvafen.core.model.data.ArticleItem
import java.util.Locale
import be.pellatix.android.news.mobile7sur7.R
import or.ArticleTapEvent

/**
 * Shows one CollectionTeaser per article in a LazyRow, with 10dp padding and 10dp spacing between
 * teasers.
 */
@Composable
fun CollectionList(
    articlesList: List<ArticleItem>,
    sectionConfig: SectionConfig,
    onItemTap: (ArticleTapEvent) -> Unit
) {

    // Scroll position is saved per combination of article titles
    val listState = rememberSavableLazyListState(articlesList.map { it.title }.joinToString().hashCode())

    // Bottom padding is 0, so the space below the row comes from the spacer or button padding that
    // CollectionsListTeaser places after it.
    LazyRow(
        state = listState,
        modifier = Modifier,
        contentPadding = PaddingValues(
            start = 10.dp,
            top = 10.dp,
            end = 10.dp,
            bottom = 0.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(10.dp)

    ) {

        // Each item gets a copy of sectionConfig with teaserLayoutFormat set to COMPACT, so the
        // caller's config keeps its own layout format.
        items(
            items = articlesList,
        ) { articleItem ->
            val config = sectionConfig.copy(teaserLayoutFormat = SectionStyle.COMPACT)
            // The lambda only forwards the teaser's tap event unchanged to onItemTap.
            CollectionTeaser(articleItem, onItemTap = { navAttribute -> onItemTap(navAttribute) }, sectionConfig = config)
        }
    }
}

@Composable
fun CollectionsListTeaser(
    articleItems: List<ArticleItem>,
    title: String?,
    subtitle: String?,
    seeAllAction: CollectionsAction?,
    sectionConfig: SectionConfig,
    onItemTap: (ArticleTapEvent) -> Unit,
    onSeeAllTap: (ArticleTapEvent) -> Unit
) {
    // A null title becomes an empty string, so SectionTitle always receives text. Locale.ROOT
    // keeps the uppercasing the same whatever the device language is.
    val sectionTitle = title?.uppercase(Locale.ROOT) ?: ""

    Column(
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(
            font = titleFont,
            color = colorResource(R.color.brandColor),
            text = sectionTitle
        )

        // Only a null subtitle is skipped; an empty subtitle still renders a padded Text.
        if (null != subtitle)
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                color = colorResource(R.color.primaryTextColor),
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(bodyFont),
                textAlign = TextAlign.Start
            )
        CollectionList(articlesList = articleItems, sectionConfig = sectionConfig, onItemTap = onItemTap)
        // With no see-all action, a 10dp spacer keeps the gap under the row.
        if (null == seeAllAction) {
            Spacer(modifier = Modifier.height(10.dp))
        } else {
            Box(
                modifier = Modifier.padding(10.dp).align(Alignment.CenterHorizontally)
            ) {
                // The click builds an ArticleTapEvent with no article id, using the action's link
                // as externalUrl and passing its tracking events along.
                Button(
                    text = seeAllAction.title,
                    variant = ButtonVariant.Secondary,
                    icon = IconType.ChevronRight,
                    onClick = {
                        val link = seeAllAction.link
                        val trackingEvents = seeAllAction.trackingEvents
                        onSeeAllTap(ArticleTapEvent(articleId = null, trackingEvents = trackingEvents, externalUrl = link))
                    }
                )

            }
        }
    }
}
