/*
 * Adapts Compose paging items to the ItemsProvider interface. It delegates lookups, retry and
 * refresh to the LazyPagingItems and folds their append and refresh load states into one State
 * value.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider

class ItemsProviderPaged<T : Any>(private val pagingItems: LazyPagingItems<T>) : ItemsProvider<T> {

    /**
     * Read once at construction, unlike state, which rereads the paging items on every access.
     */
    override val itemCount = pagingItems.itemCount

    override fun get(index: Int): T? = pagingItems[index]

    override val state: ItemsProvider.State
        get() {
            val append = pagingItems.loadState.append
            val refresh = pagingItems.loadState.refresh
            // The first matching case wins. For example, an append error during a refresh still
            // gives ErrorMore, and with items present and no error the result is LoadingMore.
            return when {
                append.endOfPaginationReached -> ItemsProvider.State.AtEnd
                append is LoadState.Error -> ItemsProvider.State.ErrorMore(append.error)
                refresh is LoadState.Error -> ItemsProvider.State.ErrorInitial(refresh.error)
                refresh is LoadState.Loading && pagingItems.itemCount == 0 -> ItemsProvider.State.LoadingInitial
                pagingItems.itemCount > 0 -> ItemsProvider.State.LoadingMore
                else -> ItemsProvider.State.Idle
            }
        }

    override val loadState: CombinedLoadStates = pagingItems.loadState

    override fun peek(index: Int): T? = pagingItems.peek(index)

    override fun retry() = pagingItems.retry()

    override fun refresh() = pagingItems.refresh()
}
