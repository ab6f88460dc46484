/*
 * Serves a fixed list through the ItemsProvider interface, always reporting Idle with every load
 * state NotLoading and pagination never ended, so retry and refresh do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.ItemsProvider

class PreviewItemsProvider<T : Any>(private val list: List<T>) : ItemsProvider<T> {

    override val itemCount = list.size
    /**
     * Builds a new CombinedLoadStates on each read, with refresh, prepend and append all
     * NotLoading at both the combined and source level.
     */
    override val loadState: CombinedLoadStates
        get() = CombinedLoadStates(
            refresh = LoadState.NotLoading(endOfPaginationReached = false),
            prepend = LoadState.NotLoading(endOfPaginationReached = false),
            append = LoadState.NotLoading(endOfPaginationReached = false),
            source = LoadStates(
                refresh = LoadState.NotLoading(endOfPaginationReached = false),
                prepend = LoadState.NotLoading(endOfPaginationReached = false),
                append = LoadState.NotLoading(endOfPaginationReached = false),
            ),
        )
    override val state: ItemsProvider.State
        get() = ItemsProvider.State.Idle

    /**
     * Indexes the list directly, so an out-of-range index throws instead of returning null.
     */
    override fun get(index: Int): T? = list[index]

    override fun peek(index: Int): T? = get(index)

    override fun retry() = Unit

    override fun refresh() = Unit
}
