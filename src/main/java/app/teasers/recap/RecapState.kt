/*
 * Immutable recap snapshot; by default it has no articles and showButton is false.
 */
package app.teasers.recap

import com.zenvafen.core.model.data.ArticleItem

data class RecapState (
    val articleList: List<ArticleItem?> = emptyList(),
    val showButton: Boolean = false
)
