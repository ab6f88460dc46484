package com.pritefen.article.collections

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import be.pellatix.android.news.mobile7sur7.R

/**
 * The navigation graph's directions from a collection's screens (as safe-args writes them): the
 * read-later login dialog, with its texts and the article to save once logged in.
 */
object ArticleScreenDirections {

    fun actionArticleScreenToReadLaterLoginDialog(
        @StringRes messageRes: Int,
        @DrawableRes contentDescriptionRes: Int,
        @StringRes titleRes: Int,
        articleId: String,
        source: String,
    ): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_article_screen_to_read_later_login_dialog
        override val arguments: Bundle = bundleOf(
            "messageRes" to messageRes,
            "contentDescriptionRes" to contentDescriptionRes,
            "titleRes" to titleRes,
            "article_id" to articleId,
            "source" to source,
        )
    }
}
