/*
 * Draws an article teaser as a picture card: a tap area sized to a fixed aspect ratio, with the
 * image, the live and video overlays and a text column at the bottom-left stacked on top. The
 * `Box` draws its children in order, so the image goes first and sits beneath everything else.
 * `SectionConfig` controls the bottom padding, whether the region label applies, the title layout
 * and whether a timestamp may appear. The article's `isEvtavio` flag, `publicationDate` and
 * `location` decide whether the extra timestamp and location row is built at all.
 */
package app.teaser.selritia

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.section.teasers.EvtavioLabel
import app.section.teasers.LabelWithComment
import app.section.teasers.SelriTiaTeaserImage
import app.section.teasers.PremiumLiveLabel
import app.section.teasers.SectionConfig
import app.section.teasers.VideoPulsationIcon
import com.pritefen.compose.teaserLabelTextStyle
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import app.section.style.SectionStyle
import app.section.teasers.TeaserTitle
import or.ArticleTapEvent
import be.pellatix.android.news.mobile7sur7.R

/**
 * Every tap on the card sends one `ArticleTapEvent` built from the article's id, tracking events
 * and external URL. No other child sets its own click handling here.
 */
@Composable
fun LivePictureCarousel(
    article: ArticleItem,
    pictures: List<Picture>,
    modifier: Modifier = Modifier,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
) {
    // With a ratio of 1.333 and the height constraints tried first, a maximum height of 300dp
    // gives a card about 400dp wide. If the height cannot be used, a 400dp width gives about 300dp
    // of height.
    Box(
        modifier = modifier
            .clickable { onItemTap(ArticleTapEvent(article.id, article.trackingEvents, article.externalUrl)) }
            .fillMaxWidth()
            .aspectRatio(ratio = 1.333f, matchHeightConstraintsFirst = true)
            .testTag(tag = "pictureTeaser"),
        contentAlignment = Alignment.TopStart
    ) {
        // Placed first, the image is drawn under the label, the icon and the text that follow.
        SelriTiaTeaserImage(
            modifier = Modifier
                .align(Alignment.Center),
            pictures = pictures,
            sectionConfig = sectionConfig
        )

        PremiumLiveLabel(
            article = article,
            modifier = Modifier.align(Alignment.TopEnd),
            sectionConfig = sectionConfig
        )

        VideoPulsationIcon(
            article = article,
            modifier = Modifier
                .align(Alignment.Center),
            sectionConfig = sectionConfig
        )

        // Bottom padding is 33dp when `forceTitlePadding` is set and 8dp otherwise. This lifts the
        // whole text stack off the bottom edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                start = 10.dp,
                    end=10.dp,
                    top=0.dp,
                bottom = if(sectionConfig.forceTitlePadding) 33.dp else 8.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LabelWithComment(article = article, isRegion = sectionConfig.isRegion, isLive = article.isLive)

            EvtavioLabel(article = article, modifier = Modifier)

            Spacer(modifier = Modifier.height(2.dp))

            TeaserTitle(
                article = article,
                teaserLayoutFormat = sectionConfig.teaserLayoutFormat
            )

            // All three must hold: the section allows timestamps, the date is neither null nor
            // empty, and the layout is not `CAROUSEL`. So carousel layouts never show the date.
            val shouldShowTimeStamp =
                sectionConfig.showTimeStamp &&
                        !article.publicationDate.isNullOrEmpty() &&
                        sectionConfig.teaserLayoutFormat != SectionStyle.CAROUSEL

            // Evtavio articles never get the timestamp and location row.
            if (!article.isEvtavio) {
                // The row is only built when there is a date or a non-empty location to show. This
                // avoids an empty row that would still add its 2dp top padding.
                if (shouldShowTimeStamp || article.location.isNullOrEmpty().not()) {
                    Row(
                        modifier = Modifier
                            .padding(top = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        if (shouldShowTimeStamp) {
                            Text(
                                text = article.publicationDate ?: "",
                                modifier = Modifier.padding(
                                    end = 5.dp
                                ),
                                style = teaserLabelTextStyle(
                                    color = colorResource(R.color.timestamp_picture_teaser),
                                    fontSize = 12.sp
                                ),
                                textAlign = TextAlign.Start,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }


                        // This checks only for null. If the location is empty and the row exists
                        // because of the timestamp, an empty `Text` is still placed after the
                        // date.
                        article.location?.let {
                            Text(
                                text = it.uppercase(),
                                style = teaserLabelTextStyle(
                                    fontSize = 12.sp,
                                    color = colorResource(R.color.teaser_picture_location_label_color),
                                ),
                                textAlign = TextAlign.Start,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}
