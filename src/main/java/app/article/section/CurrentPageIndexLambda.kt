/*
 * Returns the index of the first visible list item, or 0 when no item is visible.
 */
package app.article.section

import androidx.compose.foundation.lazy.LazyListState

class CurrentPageIndexLambda(private val listState: LazyListState) : () -> Int {
    override fun invoke(): Int {
        return listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
    }
}
