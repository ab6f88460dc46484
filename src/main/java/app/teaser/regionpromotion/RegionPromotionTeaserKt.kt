/*
 * Draws a region promotion section in Compose: an optional world-level carousel on top, then a
 * local region block with a header label, an optional ticker, a list of compact teasers, and a
 * pair of action buttons. RegionPromotionCompose reads everything from one RegionPromotionData and
 * hands the same tap callback down to the carousel, the ticker and every teaser. The caller's
 * sectionConfig is never changed. Each child gets a copy with its own teaserLayoutFormat. Whether
 * a local region is set decides which buttons are shown.
 */
package app.teaser.regionpromotion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import be.pellatix.android.news.mobile7sur7.R
import app.section.style.SectionStyle
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.TickerAction
import com.pritefen.compose.regionPromotionTitle
import com.zenvafen.core.model.data.ArticleItem
import app.article.Button
import app.article.ButtonVariant
import app.compose.search.CompactTeaser
import app.compose.search.HorizontalCarousel
import or.ArticleTapEvent
import app.section.teasers.SectionConfig
import ticker.Ticker
import java.util.Locale

@Composable
fun RegionPromotionCompose(
    regionPromotionData: RegionPromotionData,
    onTeaserItemTap: (ArticleTapEvent) -> Unit,
    onLastIndexUpdated: (Int) -> Unit,
    sectionConfig: SectionConfig,
    navigateToTheRegion:() -> Unit,
    saveRegion: () -> Unit,
    changeRegion: () -> Unit

) {
    // The fallback applies when either the title object or its title text is null. It feeds both
    // the accessibility label and nothing else, since the carousel label reads the raw title
    // separately.
    val sectionTitle = regionPromotionData.worldPromotion.title?.title
        ?: "Popular op region"
    // The formatted section description is set as the column's contentDescription, so screen
    // readers announce the whole section by this one label.
    val pageTitleDescription = stringResource(id = R.string.accessibility_section, sectionTitle)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(colorResource(id = R.color.region_promotion_background_color))
            .semantics {
                contentDescription = pageTitleDescription
            }
    ) {
        // The carousel and its 10dp spacer are both skipped when the list is null or empty, so the
        // section then starts directly with the local region header.
        if (!regionPromotionData.worldPromotion.carouselArticleList.isNullOrEmpty()) {
            WorldPromotionCarouselBlock(
                regionPromotionData.worldPromotion,
                onTeaserItemTap,
                onLastIndexUpdated,
                sectionConfig
            )
            Spacer(modifier = Modifier.height(10.dp))
        }

        // A null region yields an empty header title, so the header rectangle is drawn with
        // padding but no text.
        RegionPromotionArticlesList(
            regionPromotionData.localPromotionData.region?.name ?: "",
            regionPromotionData.localPromotionData.articles,
            regionPromotionData.localPromotionData.tickerList,
            regionPromotionData.localPromotionData.tickerActionButton,
            onTeaserItemTap,
            sectionConfig
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Both branches offer changeRegion, with different button text. With no region, the
        // primary Secondary button is "change" and the Tertiary one saves. With a region, the
        // Secondary button opens the region and "change" moves to Tertiary.
        if (regionPromotionData.localPromotionData.region == null) {
            Button(
                modifier = Modifier.padding(10.dp, 0.dp),
                text = stringResource(id = R.string.region_promotion_change_primary),
                variant = ButtonVariant.Secondary,
                fullWidth = false,
                onClick = {
                    changeRegion()
                }
            )

            Button(
                modifier = Modifier.padding(10.dp, 0.dp),
                text = stringResource(id = R.string.region_promotion_save),
                variant = ButtonVariant.Tertiary,
                fullWidth = false,
                onClick = {
                    saveRegion()
                }
            )
        } else {
            Button(
                modifier = Modifier.padding(10.dp, 0.dp),
                text = stringResource(id = R.string.region_promotion_more_articles),
                variant = ButtonVariant.Secondary,
                fullWidth = false,
                onClick = {
                    navigateToTheRegion()
                }
            )
            Button(
                modifier = Modifier.padding(10.dp, 0.dp),
                text = stringResource(id = R.string.region_promotion_change_secondary),
                variant = ButtonVariant.Tertiary,
                fullWidth = false,
                onClick = {
                    changeRegion()
                }
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Shows the world promotion title as a coloured label above a horizontal carousel of its articles.
 * A null title or title text gives an empty label, and a null list gives an empty carousel.
 */
@Composable
private fun WorldPromotionCarouselBlock(
    worldPromotion: RegionPromotionTeaser,
    onTeaserItemTap: (ArticleTapEvent) -> Unit,
    onLastIndexUpdated: (Int) -> Unit,
    sectionConfig: SectionConfig
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // The Box spans the full width with the primary background, while the Text's own
        // background covers only the label, so the region colour sits behind the words alone.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.primaryBackgroundColor))
        ) {
            Text(
                text = worldPromotion.title?.title?.uppercase() ?: "",
                style = regionPromotionTitle,
                modifier = Modifier
                    .background(colorResource(id = R.color.regionPrimaryColor_noDark))
                    .padding(
                        horizontal = 10.dp,
                        vertical = 5.dp
                    )
            )
        }
        // The config is copied, so the carousel layout applies only to this carousel and
        // the caller's sectionConfig stays unchanged.
        HorizontalCarousel(
            list = worldPromotion.carouselArticleList ?: listOf(),
            onTeaserItemTap = onTeaserItemTap,
            onLastIndexUpdated = onLastIndexUpdated,
            sectionConfig = sectionConfig.copy(
                teaserLayoutFormat = SectionStyle.REGION_PROMOTION_CAROUSEL
            )
        )
    }
}

/**
 * Renders the local region block. headerTitle arrives in its original case for the accessibility
 * label and is uppercased only for display.
 */
@Composable
private fun RegionPromotionArticlesList(
    headerTitle: String,
    articleList: List<ArticleItem>,
    tickerList: List<ArticleItem>?,
    tickerActionButton: TickerAction?,
    onTeaserItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig
) {
    val sectionTitle = headerTitle
    val pageTitleDescription = stringResource(id = R.string.accessibility_section, sectionTitle)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.semantics(mergeDescendants = false) {
            contentDescription = pageTitleDescription
        }
    ) {
        // Locale.ROOT keeps the result independent of device language. For example, "i" becomes
        // "I" even under a Turkish locale.
        val headerTitle1 = headerTitle.uppercase(Locale.ROOT)
        RegionHeaderRectangle(headerTitle1)
        // The ticker is shown only for a non-null, non-empty list. Its box has no bottom padding,
        // so the first teaser follows it directly.
        if (!tickerList.isNullOrEmpty()) {
            Box(
                modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp)
            ) {
                Ticker(
                    tickerItems = tickerList,
                    tickerAction = tickerActionButton,
                    backgroundColor = colorResource(id = R.color.ticker_row_bg_color_region_promo_teaser),
                    onItemTap = onTeaserItemTap
                )
            }
        }
        // Each article is converted with toTeaserItem and drawn in the compact region layout. A
        // divider follows every teaser, including the last. An empty list leaves just the header
        // and ticker.
        articleList.forEach { article ->

            CompactTeaser(
                teaserItem = article.toTeaserItem(),
                onItemTap = onTeaserItemTap,
                sectionConfig = sectionConfig.copy(
                        teaserLayoutFormat = SectionStyle.REGION_PROMOTION_COMPACT
                )
            )
            HorizontalDivider(
                color = colorResource(id = R.color.region_promotion_divider_color)
            )
        }
    }
}

/**
 * Draws the title as a text label whose region-coloured background covers only the text plus 15dp
 * horizontal and 5dp vertical padding. The text is uppercased with Locale.ROOT and centred within
 * that label.
 */
@Composable
private fun RegionHeaderRectangle(headerTitle: String) {

    Text(
        text = headerTitle.uppercase(Locale.ROOT),
        style = regionPromotionTitle,
        modifier = Modifier
            .background(color = colorResource(R.color.regionPrimaryColor_noDark))
            .padding(
                horizontal = 15.dp,
                vertical = 5.dp
            ),
        textAlign = TextAlign.Center
    )

}
