/*
 * Renders one article teaser as a clickable column. The column holds an image box with overlaid
 * labels, the title, an optional metadata row and an optional divider. Padding, line counts and
 * text sizes depend on isCompact, which is derived from sectionConfig.teaserLayoutFormat. Title
 * and divider colors switch when that format is a region promotion. A tap anywhere in the column
 * reports the article through onItemTap. Articles flagged isEvtavio get the ad background and
 * EvtavioLabel in place of LabelWithComment.
 */
package app.teaser

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.brandFontFamily
import com.pritefen.compose.teaserLabelTextStyle
import com.zenvafen.core.model.data.ArticleItem
import or.ArticleTapEvent
import app.section.teasers.EvtavioLabel
import app.section.teasers.GenericTeaserImage
import app.section.teasers.LabelWithComment
import app.section.teasers.PremiumLiveLabel
import app.section.teasers.SectionConfig
import app.section.teasers.VideoPulsationIcon
import app.teaser.utils.TeaserUtils

@Composable
fun StandardTeaser(
    article: ArticleItem,
    modifier: Modifier = Modifier,
    onItemTap: (event: ArticleTapEvent) -> Unit,
    horizontalPadding: Dp = 10.dp,
    showDivider: Boolean = true,
    aspectRatio: Float = 1.333f,
    showMeta: Boolean = true,
    sectionConfig: SectionConfig
) {
    // Computed once and reused for padding, max lines, font size and line height, so all of these
    // switch together.
    val isCompact = TeaserUtils.isCompact(sectionConfig.teaserLayoutFormat)

    Column(
        modifier = modifier
            .clickable
            {
                // The event carries only the id, tracking events and external url, and what
                // follows the tap is left to the caller.
                onItemTap(
                    ArticleTapEvent(
                        article.id,
                        article.trackingEvents,
                        article.externalUrl
                    )
                )
            }
            .then(
                when (article.isEvtavio) {
                    // For other articles the empty Modifier leaves the chain as it was.
                    true -> Modifier.background(colorResource(R.color.adNativeBackgroundColor))
                    false -> Modifier
                }
            )
    ) {
        // With matchHeightConstraintsFirst the box tries the height constraints first. For
        // example, a 150dp height with ratio 1.333 gives about 200dp of width.
        Box(
            modifier = Modifier
                .aspectRatio(aspectRatio, matchHeightConstraintsFirst = true)
        ) {
            // Box children stack in call order, so the image is drawn first and the icon and
            // labels sit on top.
            GenericTeaserImage(modifier = Modifier.align(Alignment.Center), article = article, sectionConfig)
            VideoPulsationIcon(article = article, modifier = Modifier.align(Alignment.Center), sectionConfig)
            PremiumLiveLabel(article = article, modifier = Modifier.align(Alignment.TopEnd), sectionConfig = sectionConfig)
            // The two labels share the bottom-start corner, which is why only one of them is
            // placed.
            if (article.isEvtavio) {
                EvtavioLabel(
                    article = article,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
            } else {
                LabelWithComment(
                    modifier = Modifier.align(Alignment.BottomStart),
                    article = article, isRegion = sectionConfig.isRegion
                )

            }
        }

        // weight(1f) measures the title after the image, meta row and divider, so the title takes
        // the height left over and is the part that shrinks. A null title is shown as empty text.
        Text(
            text = article.title ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = 5.dp,
                    start = horizontalPadding,
                    end = horizontalPadding,
                    bottom = if (isCompact) 0.dp else 3.dp
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = when (isCompact) {
                // Compact teasers allow 7 lines at 16sp on 20sp line height. Regular teasers allow
                // 5 lines at 18sp on 22sp.
                true -> 7
                false -> 5
            },
            style = TextStyle(
                color = colorResource(
                    when (TeaserUtils.isRegionPromotion(sectionConfig.teaserLayoutFormat)) {
                        true -> R.color.compact_article_region_promotion_text_color
                        else -> R.color.compact_article_text_color
                    }
                ),
                fontSize = when (isCompact) {
                    true -> 16
                    false -> 18
                }.sp,
                fontFamily = brandFontFamily,
                textAlign = TextAlign.Start,
                lineHeight = when (isCompact) {
                    true -> 20.sp
                    false -> 22.sp
                }
            )
        )

        // Hide metadata for large font sizes.
        val fontScale = Resources.getSystem().configuration.fontScale
        // Resources.getSystem() gives the device-wide font scale. With showMeta true, a scale of
        // 1.29 shows the row and 1.3 hides it.
        if (fontScale < 1.3f && showMeta) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(
                    top = 3.dp,
                    start = 10.dp,
                    end = 10.dp,
                    bottom = if (isCompact) 7.dp else 8.dp
                )
            ) {
                // When shown, a null publicationDate still takes the slot as empty text, end
                // padding included.
                if (sectionConfig.showTimeStamp) {
                    Text(
                        text = article.publicationDate ?: "",
                        modifier = Modifier.padding(
                            end = 5.dp
                        ),
                        lineHeight = if (isCompact) 14.sp else 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(color = Color.DarkGray, fontSize = 12.sp)
                    )
                }
                // The location is drawn only when it is non-null, in upper case. With the
                // timestamp off and no location, the row stays empty but keeps its padding.
                article.location?.let { location ->
                    Text(
                        text = location.uppercase(),
                        lineHeight = if (isCompact) 14.sp else 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(
                            color = colorResource(R.color.teaser_location_label_color),
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }

        // The divider color uses the same region-promotion check as the title color.
        if(showDivider) {
            Divider(
                color = colorResource(
                    when (TeaserUtils.isRegionPromotion(sectionConfig.teaserLayoutFormat)) {
                        true -> R.color.region_promotion_divider_color
                        false -> R.color.dividerColor
                    }
                )
            )
        }
    }
}
