/*
 * Holds one shared composable lambda for the code-of-conduct close button, showing the localized
 * close label in the brand color; as an object property, every caller gets the same lambda
 * instance.
 */
package app.article.comments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import be.pellatix.android.news.mobile7sur7.R

object CodeOfConductSingletons {
    /**
     * The RowScope receiver lets this lambda fill a row-scoped content slot; the color is looked
     * up inside it, so it comes from the resources at composition time.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        val color = colorResource(id = R.color.brandColor)
        Text(
            text = stringResource(R.string.article_detail_comments_code_of_conduct_close),
            style = TextStyle(color = color),
        )
    }
}
