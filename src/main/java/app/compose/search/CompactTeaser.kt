/*
 * Renders one search result as a fixed-height horizontal row, with a thumbnail box on the left and
 * a text column on the right. The thumbnail box stacks overlays on the image, while the text
 * column has the title at the top and at most one footer at the bottom. The TeaserItem is read
 * directly for the title, the footer fields and the tap event, while its ArticleItem conversion
 * feeds the image and overlay composables together with the SectionConfig. Tapping anywhere on the
 * row builds an ArticleTapEvent and hands it to the caller's onItemTap.
 */
package app.compose.search

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.AvatarShape
import app.article.Logo
import app.article.LogoSize
import app.section.teasers.EvtavioLabel
import app.section.teasers.GenericTeaserImage
import app.section.teasers.LabelWithComment
import app.section.teasers.PremiumLiveLabel
import app.section.teasers.SectionConfig
import app.section.teasers.VideoPulsationIcon
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.compactTeaserTitleTextStyle
import com.pritefen.compose.teaserLabelTextStyle
import com.zenvafen.core.model.data.TeaserItem
import or.ArticleTapEvent
import app.teaser.utils.TeaserUtils
import app.uam.UamMediaResources

/**
 * textColor is a colour resource id, resolved with colorResource only when the title is drawn, and
 * it is replaced by the region promotion colour in region promotion layouts. hasTopPadding
 * controls both the top and the bottom padding of the row, not just the top.
 */
@Composable
fun CompactTeaser(
    teaserItem: TeaserItem,
    onItemTap: (ArticleTapEvent) -> Unit,
    @ColorRes textColor: Int = R.color.compact_article_text_color,
    sectionConfig: SectionConfig,
    hasTopPadding: Boolean = true,
) {

    // Converted once per composition and shared by every thumbnail overlay and the evtavio label,
    // so they all read the same item.
    val articleItem = teaserItem.toArticleItem()
    val paddingTopItem =
        if (hasTopPadding) 10.dp else 0.dp

    // Only uitAndereMedia is checked here. The flag switches the title to the three-line bold
    // style that leaves room for the brand row below it.
    val hasVideoOrUitAndereMedia = teaserItem.uitAndereMedia != null

    // The padding wraps the 95dp height, so with hasTopPadding the row takes 95 + 10 + 10 = 115dp,
    // and the content stays 95dp tall either way. The tap event is built inside the click lambda,
    // so its fields are read from the item when the tap happens.
    Row(
        modifier = Modifier
            .clickable(
                onClick = {
                    val event = ArticleTapEvent(
                        teaserItem.id,
                        teaserItem.trackingEvents,
                        teaserItem.externalUrl
                    )
                    onItemTap(event)
                }
            )
            .padding(
                start = 10.dp,
                top = paddingTopItem,
                end = 5.dp,
                bottom = paddingTopItem
            )
            .height(95.dp)
            .testTag("compactTeaser")
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With matchHeightConstraintsFirst the width follows the 95dp height: 95 × 1.333 ≈
        // 126.6dp, giving a 4:3 thumbnail whatever the title length.
        Box(
            Modifier.aspectRatio(
                ratio = 1.333f,
                matchHeightConstraintsFirst = true
            )
        ) {
            // Drawn first, so the overlays that follow in this Box paint above the image.
            GenericTeaserImage(
                article = articleItem,
                sectionConfig = sectionConfig
            )
            VideoPulsationIcon(
                article = articleItem,
                modifier = Modifier.align(Alignment.Center),
                sectionConfig = sectionConfig,
            )
            // Aligned to the top-end corner, opposite the comment label at the bottom-start
            // corner.
            PremiumLiveLabel(
                article = articleItem,
                modifier = Modifier.align(Alignment.TopEnd),
                sectionConfig = sectionConfig
            )
            // Region sections draw the label in the region colour.
            LabelWithComment(
                modifier = Modifier.align(Alignment.BottomStart),
                article = articleItem,
                isRegion = sectionConfig.isRegion
            )
        }
        // fillMaxWidth takes whatever width the thumbnail leaves in the row, minus the 10dp start
        // gap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp)
        ) {
            // A region promotion layout forces its own title colour, overriding the textColor
            // passed by the caller.
            val colorCompactLabel = if (TeaserUtils.isRegionPromotion(sectionConfig.teaserLayoutFormat)) {
                R.color.compact_article_region_promotion_text_color
            } else {
                textColor
            }
            // A null title becomes an empty string, and the title Text is still composed.
            val titleText = teaserItem.title ?: ""
            // Three lines at a 20sp line height take 60sp. At normal font scale that leaves 35dp
            // of the 95dp box for the 24dp brand row under the title.
            if (hasVideoOrUitAndereMedia) {
                Text(
                    modifier = Modifier.align(Alignment.TopStart),
                    text = titleText,
                    color = colorResource(id = colorCompactLabel),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            } else {
                // Four lines at an 18sp line height take 72sp. The explicit fontSize and
                // lineHeight passed to Text take precedence over the same properties in
                // compactTeaserTitleTextStyle.
                Text(
                    modifier = Modifier.align(Alignment.TopStart),
                    text = titleText,
                    color = colorResource(id = colorCompactLabel),
                    fontSize = 16.sp,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = compactTeaserTitleTextStyle(),
                )
            }

            // Only one footer is shown, in this priority: evtavio label, other-media brand,
            // date/location, price, duration. An item with uitAndereMedia set never reaches the
            // later branches, even when the brand lookup yields nothing.
            if (teaserItem.isEvtavio) {
                // The footer chain is checked top to bottom and the first match wins. For example,
                // with fontScale 1.5, an item with a date and a price skips the date row and shows
                // the price instead.
                EvtavioLabel(article = articleItem, modifier = Modifier.align(Alignment.BottomStart))
            } else if (teaserItem.uitAndereMedia != null) {
                // Articles from other media show the brand logo and name
                UamMediaResources.resourcesFor(teaserItem.uitAndereMedia?.brand)?.let { (logo, name) -> if (logo != null && name != null) logo to name else null }?.let { (iconRes, brandNameRes) ->
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .height(24.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Reached only when resourcesFor returned both a logo and a name. If
                        // either is null, the whole row, brand name included, is left out.
                        app.article.Logo(
                            variant = AvatarShape.Circle,
                            size = LogoSize.Large,
                            logo = iconRes,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(id = brandNameRes),
                            style = TextStyle(
                                color = colorResource(id = R.color.most_recent_timestamp),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
            } else if (((!teaserItem.publicationDate.isNullOrEmpty() && sectionConfig.showTimeStamp)
                    || !teaserItem.location.isNullOrEmpty())
                // With large font scaling the date/location row is left out
                && Resources.getSystem().configuration.fontScale < 1.3f
            ) {
                // A null date becomes an empty string, so when showTimeStamp is true and only a
                // location exists, the date Text is still composed, empty but with its 5dp end
                // padding. The font scale in the condition above is read from the system-wide
                // Resources, not from the composition's context.
                val labelText = teaserItem.publicationDate?:""
                val locationText = teaserItem.location
                Row(
                    modifier = Modifier.align(Alignment.BottomStart),
                    verticalAlignment = Alignment.Top
                ) {
                    // The date Text depends only on showTimeStamp, not on whether a date is
                    // present, whereas the outer condition needed either a shown date or a
                    // location.
                    if (sectionConfig.showTimeStamp) {
                        Text(
                            modifier = Modifier
                                .padding(end = 5.dp),
                            text = labelText,
                            fontSize = 12.sp,
                            lineHeight = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                color = Color.DarkGray,
                                fontSize = 12.sp,
                            ),
                        )
                    }
                    // Kotlin's uppercase() is locale-invariant, so the location's casing does not
                    // follow the device language. A null location adds nothing to the row.
                    locationText?.let {
                        Text(
                            text = it.uppercase(),
                            fontSize = 12.sp,
                            lineHeight = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                color = colorResource(R.color.teaser_location_label_color),
                                fontSize = 12.sp,
                            ),
                        )
                    }
                }
            } else if (!teaserItem.price.isNullOrEmpty()) {
                // This branch is reached only when the price is non-empty, so the fallback to an
                // empty string does not apply here.
                val labelText = teaserItem.price ?: ""
                val priceNote = teaserItem.oldPrice
                var colorLabelText = colorResource(id = R.color.shoplist_price_promo)

                Box(modifier = Modifier.align(Alignment.BottomStart)) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // When an old price exists it is drawn first, struck through in grey, so
                        // the Column places it above the current price. The current price uses
                        // shoplist_price_promo whether or not an old price is present.
                        if (!priceNote.isNullOrEmpty()) {
                            colorLabelText = colorResource(id = R.color.shoplist_price_promo)
                            Text(
                                text = priceNote,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = teaserLabelTextStyle(
                                    color = colorResource(R.color.grey),
                                    textDecoration = TextDecoration.LineThrough,
                                ),
                            )
                        }
                        // Always drawn in this branch, below the old price when there is one, at
                        // 18sp on a single line.
                        Text(
                            text = labelText,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                color = colorLabelText,
                                fontSize = 18.sp,
                            ),
                        )
                    }
                }
            } else if (!teaserItem.duration.isNullOrEmpty()) {
                // Last fallback. A duration is shown only when the item has no evtavio flag, no
                // other-media source, no visible date or location row and no price. If none of the
                // branches match, the footer stays empty.
                val labelText = teaserItem.duration ?: ""
                Box(modifier = Modifier.align(Alignment.BottomStart)) {
                    Text(
                        text = labelText,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(
                            color = colorResource(R.color.darkGrey),
                            fontSize = 16.sp,
                        ),
                    )
                }
            }
        }
    }
}
