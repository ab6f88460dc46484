/*
 * Draws one compact timeline teaser as a tappable row, with the publication time, an optional
 * location and the title on the left and an image with overlays on the right. The teaser is
 * converted once into an article item, and the four image-area composables all share it. Tapping
 * anywhere in the row passes an ArticleTapEvent, built from the teaser's id, tracking events and
 * external URL, to the caller's callback. The text takes its colours from two places: the caller
 * chooses the title colour, while the time and location always use the timestamp colour resource.
 */
package app.teasers.timeline

import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import androidx.compose.ui.text.font.FontFamily
import com.pritefen.compose.teaserLabelTextStyle
import fonts.AppFonts
import com.zenvafen.core.model.data.TeaserItem
import app.section.teasers.GenericTeaserImage
import app.section.teasers.LabelWithComment
import app.section.teasers.PremiumLiveLabel
import app.section.teasers.SectionConfig
import app.section.teasers.VideoPulsationIcon
import or.ArticleTapEvent
import androidx.compose.material3.Text

/**
 * The withTopPadding flag sets both the top and bottom padding, 10dp when true and 0dp when false,
 * so it affects the row's total height.
 */
@Composable
fun TimeLineTeaser(
    teaserItem: TeaserItem,
    onItemTap: (ArticleTapEvent) -> Unit,
    @ColorRes textColor: Int = R.color.compact_article_text_color,
    sectionConfig: SectionConfig,
    withTopPadding: Boolean = true,
    modifier: Modifier
) {

    val articleItem = teaserItem.toArticleItem()

    // The caller's modifier goes on this outer Box, so the row's own click, padding and height
    // modifiers stay fixed whatever the caller passes.
    Box(modifier = modifier) {
        // Modifier order matters here. The clickable comes first, so the click area includes the
        // padding. Padding comes before height, so the 95dp is the content height and padding adds
        // to it: 95 + 10 + 10 = 115dp with top padding, and 95dp without it.
        Row(modifier = Modifier
            .clickable {
                onItemTap.invoke(
                    ArticleTapEvent(
                        articleId = teaserItem.id,
                        trackingEvents = teaserItem.trackingEvents,
                        externalUrl = teaserItem.externalUrl
                    )
                )
            }
            .padding(horizontal = 10.dp, vertical = if (withTopPadding) 10.dp else 0.dp)
            .height(95.dp)
            .testTag("compactTeaser"),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Title
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp, bottom = 10.dp)
                    .align(Alignment.Top),
                verticalArrangement = Arrangement.Top
            ) {

                // Time since publication followed by the optional location
                Row(modifier = Modifier.align(Alignment.Start)) {
                    // A null time becomes an empty string, so this Text still reserves its 5dp end
                    // padding before the location. It has no colour parameter, so the colour comes
                    // from the style argument.
                    Text(
                        modifier = Modifier.padding(end = 5.dp),
                        text = teaserItem.timeSincePublication ?: "",
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(
                            colorResource(id = R.color.most_recent_timestamp),
                            FontFamily(AppFonts.teaserFont),
                            14.sp
                        )
                    )

                    // Copying the location into a local val lets the null check smart-cast it to a
                    // non-null String for the Text below.
                    val location = teaserItem.location
                    if (location != null) {
                        Text(
                            text = location,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = teaserLabelTextStyle(
                                colorResource(id = R.color.most_recent_timestamp),
                                FontFamily(AppFonts.teaserFont),
                                14.sp
                            )
                        )
                    }
                }

                // This is the only text coloured by the caller's textColor. The title is cut to
                // three lines with an ellipsis inside the weighted column, which gets whatever
                // width the image leaves.
                Text(
                    text = teaserItem.title ?: "",
                    fontSize = 16.sp,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    modifier = Modifier.padding(top = 2.dp),
                    style = teaserLabelTextStyle(),
                    color = colorResource(id = textColor)
                )
            }

            // Image
            Box(
                modifier = Modifier
                    .aspectRatio(
                        ratio = 1.333f,
                        matchHeightConstraintsFirst = true
                    )
            ) {
                // The Box draws its children in order, so the image sits underneath and each later
                // overlay is drawn on top of it.
                GenericTeaserImage(
                    article = articleItem,
                    sectionConfig = sectionConfig,
                )

                VideoPulsationIcon(
                    article = articleItem,
                    sectionConfig = sectionConfig,
                    modifier = Modifier
                        .align(Alignment.Center)
                )

                PremiumLiveLabel(
                    article = articleItem,
                    sectionConfig = sectionConfig,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                )

                // Only the isRegion flag is taken from the section config here, not the whole
                // config.
                LabelWithComment(
                    modifier = Modifier.align(Alignment.BottomStart),
                    article = articleItem,
                    isRegion = sectionConfig.isRegion
                )
            }
        }
    }
}
