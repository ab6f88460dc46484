/*
 * Draws a teaser's label row: an optional live badge, then a coloured strip that holds the
 * article's label and a comment counter. LabelWithComment chooses the strip colour from isRegion
 * and reads the article's fields to decide which children to show. SelritiaIndicator draws the
 * live badge as a ripple animation beside a single line of text. isLive defaults to the article's
 * own flag, but a caller may pass a different value.
 */
package app.section.teasers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Counter
import app.article.CounterSize.DefaultCounterSize
import app.article.Label
import app.article.LabelSize
import app.article.LabelTarget
import com.pritefen.compose.brandFontFamily
import com.pritefen.compose.teaserLabelTextStyle
import app.teaser.selritia.RippleLoadingAnimation
import be.pellatix.android.news.mobile7sur7.R
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun LabelWithComment(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    isRegion: Boolean = false,
    isLive: Boolean = article.isLive,
) {
    val brandColor = colorResource(R.color.brandColor)
    // Region teasers get the region colour from the no-dark resource, and all other teasers get
    // the brand colour.
    val background = if (isRegion) {
        colorResource(R.color.regionPrimaryColor_noDark)
    } else {
        brandColor
    }

    Row(
        modifier = modifier.widthIn(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This reads the parameter rather than article.isLive, so a caller can show or hide the
        // badge whatever the article says.
        if (isLive) {
            SelritiaIndicator()
        }
        // A Min intrinsic height gives the row the height its children need, so the counter's
        // fillMaxHeight matches the label's height instead of growing without bound.
        Row(
            modifier = Modifier
                .background(background)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val label = article.label
            // Evtavio labels are skipped here. A whitespace-only label is not empty, so it
            // still renders.
            if (!label.isNullOrEmpty() && !article.isEvtavio) {
                // Region teasers pass LabelTarget.REGION as the target, and other teasers pass
                // null.
                Label(
                    text = label,
                    target = if (isRegion) LabelTarget.REGION else null,
                    size = LabelSize.Large
                )
            }

            // commentsEnabled is nullable, and null counts as disabled; a missing commentCount is
            // shown as 0.
            if (article.commentsEnabled == true) {
                Counter(
                    modifier = Modifier.fillMaxHeight(),
                    count = article.commentCount ?: 0,
                    counterSize = DefaultCounterSize
                )
            }
        }
    }
}

@Composable
fun SelritiaIndicator() {
    val liveLabelBackground = colorResource(R.color.live_label_background)
    Row(
        modifier = Modifier
            .height(24.dp)
            .background(liveLabelBackground),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 2dp gap separates the animation from the badge's left edge.
        Spacer(modifier = Modifier.width(2.dp))
        RippleLoadingAnimation(color = colorResource(R.color.live_label_indicator))

        // With weight(1f, fill = false) the text can shrink and end in an ellipsis on a narrow
        // row, but it never stretches to fill spare width.
        Text(
            modifier = Modifier
                .padding(end = 5.dp)
                .weight(1f, fill = false),
            text = stringResource(R.string.Live),
            style = teaserLabelTextStyle(
                color = colorResource(R.color.live_label_text),
                fontFamily = brandFontFamily
            ),
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
