package app.article.section

import androidx.compose.foundation.lazy.LazyListState

// Scrolls the list back to the first item.
class ArticleRefreshLambda(private val listState: LazyListState) : suspend (String) -> Unit {
    /**
     * The string argument is ignored; every call scrolls to the top.
     */
    override suspend fun invoke(p1: String) {
        listState.animateScrollToItem(0)
    }
}
