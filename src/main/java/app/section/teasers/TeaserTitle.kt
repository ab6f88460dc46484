/*
 * Draws an article's teaser title as white, start-aligned text that is cut with an ellipsis after
 * four lines. The font comes from the article, and the size and line height come from the layout
 * format. The caller's sizes apply only when the format asks for neither a medium nor a small
 * title.
 */
package app.section.teasers

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import com.zenvafen.core.model.data.ArticleItem
import app.section.style.SectionStyle
import app.teaser.utils.TeaserUtils
import typography.defaultTitleFont

@Composable
fun TeaserTitle(
    article: ArticleItem,
    teaserLayoutFormat: SectionStyle,
    titleSize: TextUnit = 22.sp,
    lineHeight: TextUnit = 26.sp
) {

    val title = article.title ?: ""
    // Articles flagged isEvtavio get bold Roboto Slab, and all others get the shared default title
    // font.
    val fontFamily = if (article.isEvtavio) {
        FontFamily(Font(R.font.roboto_slab_bold, FontWeight.Bold))
    } else {
        FontFamily(defaultTitleFont())
    }

    // Medium is checked before small, so a format that matches both gets 18.sp. The line-height
    // block below uses the same order, which keeps each size paired with its line height (18/22,
    // 16/20).
    val unit = when {
        TeaserUtils.usesMediumTitle(teaserLayoutFormat) -> 18.sp
        TeaserUtils.usesSmallTitle(teaserLayoutFormat) -> 16.sp
        else -> titleSize
    }
    val unitLine = when {
        TeaserUtils.usesMediumTitle(teaserLayoutFormat) -> 22.sp
        TeaserUtils.usesSmallTitle(teaserLayoutFormat) -> 20.sp
        else -> lineHeight
    }

    Text(
        text = title,
        modifier = Modifier,
        lineHeight = unitLine,
        overflow = TextOverflow.Ellipsis,
        maxLines = 4,
        style = TextStyle(
            color = Color.White,
            fontSize = unit,
            fontFamily = fontFamily,
            textAlign = TextAlign.Start
        )
    )
}
