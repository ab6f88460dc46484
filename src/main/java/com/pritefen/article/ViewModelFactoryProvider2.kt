package com.pritefen.article

import androidx.core.os.bundleOf

/** Makes the article pager's pages: one article page per article id. */
object ViewModelFactoryProvider2 {

    fun newInstance(articleId: String, fromWidgetOpen: Boolean): ArticleDetailNativeFragment =
        ArticleDetailNativeFragment().apply {
            arguments = bundleOf("articleId" to articleId, "fromWidgetOpen" to fromWidgetOpen)
        }
}
