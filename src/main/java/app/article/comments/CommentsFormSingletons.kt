/*
 * Holds one shared composable lambda showing the localized placeholder text for the comment input.
 */
package app.article.comments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobile7sur7.R

object CommentsFormSingletons {
    /**
     * No style is set, so the Text takes the surrounding text style.
     */
    val placeholderContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.article_detail_comments_input_placeholder),
        )
    }
}
