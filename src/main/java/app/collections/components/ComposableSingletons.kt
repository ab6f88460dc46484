/*
 * Holds the content of the inline article's "read full article" button as a lambda stored once in
 * an object, so every caller shares the same instance.
 */
package app.collections.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import fonts.AppFonts

internal object ComposableSingletons {

    /**
     * Declared as a RowScope extension so it fits slots whose content runs in a RowScope. The
     * inner Row centers the label vertically.
     */
    val inlineArticleButton: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Line height equals font size (16sp), so the label adds no extra leading around its
            // line.
            Text(
                text = stringResource(id = R.string.collections_read_full_article),
                style = TextStyle(
                    color = colorResource(id = R.color.collections_inlne_read_more_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(AppFonts.medium),
                    lineHeight = 16.sp,
                ),
            )
        }
    }
}
