/*
 * Loads a paged list of items in two ways: page 0 comes from one call that returns a whole
 * Component, and every later page comes from an offset-based call that returns tiles. Subclasses
 * supply both fetches and the mapping to T. load picks the path from the key, and both paths
 * unwrap AmaliaResult, turning failures into LoadResult.Error through the overridable
 * mapErrorResult. Paging only moves forward: prevKey is always null, and nextKey is page + 1 for
 * as long as the mapped list is non-empty.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

abstract class AmaliaDestinationPagingSource<T : Any>(
    private val id: String,
    private val pageSize: Int
) : PagingSource<Int, T>() {

    /**
     * Finds the page key nearest the anchor from its neighbours' keys. For example, a closest page
     * with nextKey 3 gives 2; with no nextKey, prevKey + 1 is used; with neither, the result is
     * null.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.let { closestPage ->
                when {
                    closestPage.nextKey != null -> closestPage.nextKey?.minus(1)
                    closestPage.prevKey != null -> closestPage.prevKey?.plus(1)
                    else -> null
                }
            }
        }
    }

    abstract suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component>
    abstract suspend fun getNextItems(id: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>>
    abstract fun mapInitialPageComponent(component: Component): List<T>
    abstract fun mapNextPageItems(items: List<TileComponent>): List<T>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key on the first load means page 0, the initial path.
        val page = params.key ?: 0

        return if (page == 0) {
            getInitialItems(page)
        } else {
            getNextItems(page)
        }
    }

    private suspend fun getInitialItems(page: Int): LoadResult<Int, T> =
        when (val result = getInitialItems(id, pageSize)) {
            is AmaliaResult.Success -> mapInitialPageResult(page, result.value)
            is AmaliaResult.Failure -> mapErrorResult(result.e)
        }

    /**
     * The offset is page * pageSize, so page 2 with pageSize 20 requests items starting at 40.
     */
    private suspend fun getNextItems(page: Int): LoadResult<Int, T> =
        when (val result = getNextItems(id, (page * pageSize), pageSize)) {
            is AmaliaResult.Success -> mapNextPageResult(page, result.value)
            is AmaliaResult.Failure -> mapErrorResult(result.e)
        }

    /**
     * An empty initial list gives a null nextKey, which ends paging at once.
     */
    private fun mapInitialPageResult(page: Int, component: Component): LoadResult.Page<Int, T> =
        mapInitialPageComponent(component).let { items ->
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = if (items.isEmpty()) null else page + 1
            )
        }

    private fun mapNextPageResult(page: Int, items: List<TileComponent>): LoadResult.Page<Int, T> =
        mapNextPageItems(items).let { mappedItems ->
            LoadResult.Page(
                data = mappedItems,
                prevKey = null,
                nextKey = if (mappedItems.isNotEmpty()) page + 1 else null
            )
        }

    /**
     * Open so subclasses can wrap or replace the exception before it reaches the pager.
     */
    open fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, T> = LoadResult.Error(exception)
}
