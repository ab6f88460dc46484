/*
 * Reports reading progress through a lazy list to a callback: the percentage of items passed, the
 * item count, the top index and the top content type. It runs in a LaunchedEffect keyed on the
 * list state.
 */
package app.analytics

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun RegisterPercentageListener(
    lazyListState: LazyListState,
    onPercentageChanged: (
        percentage: Int,
        totalItems: Int,
        currentTopItemIndex: Int,
        currentTopItemContentType: String,
    ) -> Unit,
) {

    LaunchedEffect(lazyListState) {
        // layoutInfo is read again on every change, but distinctUntilChanged passes only new top
        // indices, so scrolling within one item sends nothing.
        snapshotFlow {
            val topItemIndex =
                lazyListState.layoutInfo.visibleItemsInfo
                    .firstOrNull()
                    ?.index ?: 0
            topItemIndex
        }.distinctUntilChanged()
            .onEach { topItemIndex ->
                val totalItems = lazyListState.layoutInfo.totalItemsCount
                // The top item counts as passed: top index 4 of 20 items gives 5/20, which is 25
                // percent, and index 19 gives 100.
                val visibleIndexProgress = topItemIndex + 1
                // With zero items the percentage is reported as 0.
                val percentage =
                    if (totalItems == 0) {
                        0
                    } else {
                        ((visibleIndexProgress.toFloat() / totalItems.toFloat()) * 100).toInt()
                    }
                // With no visible item this becomes the string null.
                val currentTopItemContentType =
                    lazyListState.layoutInfo.visibleItemsInfo
                        .firstOrNull()
                        ?.contentType
                        .toString()
                onPercentageChanged(
                    percentage,
                    totalItems,
                    topItemIndex,
                    currentTopItemContentType,
                )
            }.launchIn(this)
    }
}
