package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

import androidx.compose.runtime.Composable
import androidx.paging.compose.b_2

import c7.l0_2

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider.providers.ItemsProviderPaged

import yw.g_2
import yw.h_2

/**
 * Call this from composition. Every call wraps the result in a new ItemsProviderPaged.
 */
@Composable
fun <T : Any> Flow<l0_2<T>>.collectAsItemsProvider(
    context: g_2 = h_2.a
): ItemsProviderPaged<T> {
    val lazyPagingItems = b_2.b(this, context)
    return ItemsProviderPaged(lazyPagingItems)
}
