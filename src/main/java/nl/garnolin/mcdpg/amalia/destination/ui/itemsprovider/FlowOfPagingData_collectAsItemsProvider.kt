/*
 * Collects a flow of paging data within the composition and wraps the resulting lazy paging items
 * as a paged items provider for the list and grid item builders.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems


import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsItemsProvider(
    context: CoroutineContext = EmptyCoroutineContext
): ItemsProviderPaged<T> {
    val lazyPagingItems = collectAsLazyPagingItems(context)
    // The wrapper is not remembered, so each recomposition builds a new one around the lazy paging
    // items.
    return ItemsProviderPaged(lazyPagingItems)
}
