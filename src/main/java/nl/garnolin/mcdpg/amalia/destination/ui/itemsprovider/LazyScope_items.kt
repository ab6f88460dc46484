package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

import androidx.compose.runtime.Composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * Adds a list of items to be displayed with support for `null` items not yet fetched. This is related to [items] in
 * behavior, but takes [ItemsProvider] as its backing data structure.
 *
 * @param itemsProvider The [ItemsProvider] holding the items that will be added.
 * @param key a factory of stable and unique keys representing the item. Using the same key
 * for multiple items in the list is not allowed. Type of the key should be saveable
 * via Bundle on Android. If null is passed the position in the list will represent the key.
 * When you specify the key the scroll position will be maintained based on the key, which
 * means if you add/remove items before the current visible item the item with the given key
 * will be kept as the first visible one.
 * @param span a factory of the span of each item, or null for the default span.
 * @param itemContent the content displayed by a single item.
 */
fun <T : Any> LazyGridScope.items(
    itemsProvider: ItemsProvider<T>,
    key: ((item: T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(item: T?) -> Unit
): Unit = items(
    count = itemsProvider.itemCount,
    key = key.keyOrPlaceholder(itemsProvider),
    span = span
) {
    // get may start a fetch, unlike the peek used for keys. itemContent receives null until the
    // item at this index has loaded.
    itemContent(itemsProvider.get(it))
}

/**
 * Adds a list of items to be displayed with support for `null` items not yet fetched. This is related to [items] in
 * behavior, but takes [ItemsProvider] as its backing data structure.
 *
 * @param itemsProvider The [ItemsProvider] holding the items that will be added.
 * @param key a factory of stable and unique keys representing the item. Using the same key
 * for multiple items in the list is not allowed. Type of the key should be saveable
 * via Bundle on Android. If null is passed the position in the list will represent the key.
 * When you specify the key the scroll position will be maintained based on the key, which
 * means if you add/remove items before the current visible item the item with the given key
 * will be kept as the first visible one.
 * @param span a factory of the span of each item, or null for the default span.
 * @param itemContent the content displayed by a single item.
 */
fun <T : Any> LazyGridScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: T?) -> Unit
): Unit = items(
    count = itemsProvider.itemCount,
    key = key.keyOrPlaceholderIndexed(itemsProvider),
    span = span
) {
    // Same as items: get may start a fetch, and item is null until it has loaded.
    itemContent(it, itemsProvider.get(it))
}

/**
 * Adds a list of items to be displayed with support for `null` items not yet fetched. This is related to [items] in
 * behavior, but takes [ItemsProvider] as its backing data structure.
 *
 * @param itemsProvider The [ItemsProvider] holding the items that will be added.
 * @param key a factory of stable and unique keys representing the item. Using the same key
 * for multiple items in the list is not allowed. Type of the key should be saveable
 * via Bundle on Android. If null is passed the position in the list will represent the key.
 * When you specify the key the scroll position will be maintained based on the key, which
 * means if you add/remove items before the current visible item the item with the given key
 * will be kept as the first visible one.
 * @param itemContent the content displayed by a single item.
 */
fun <T : Any> LazyListScope.items(
    itemsProvider: ItemsProvider<T>,
    key: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(item: T?) -> Unit
): Unit = items(
    count = itemsProvider.itemCount,
    key = key.keyOrPlaceholder(itemsProvider)
) {
    // get may start a fetch here, so only composed items request their page. Items not yet loaded
    // arrive as null.
    itemContent(itemsProvider.get(it))
}

/**
 * Adds a list of items to be displayed with support for `null` items not yet fetched. This is related to [items] in
 * behavior, but takes [ItemsProvider] as its backing data structure.
 *
 * @param itemsProvider The [ItemsProvider] holding the items that will be added.
 * @param key a factory of stable and unique keys representing the item. Using the same key
 * for multiple items in the list is not allowed. Type of the key should be saveable
 * via Bundle on Android. If null is passed the position in the list will represent the key.
 * When you specify the key the scroll position will be maintained based on the key, which
 * means if you add/remove items before the current visible item the item with the given key
 * will be kept as the first visible one.
 * @param itemContent the content displayed by a single item.
 */
fun <T : Any> LazyListScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: T?) -> Unit
): Unit = items(
    count = itemsProvider.itemCount,
    key = key.keyOrPlaceholderIndexed(itemsProvider)
) {
    // Same as the other indexed variant: item is null until the page holding this index has
    // loaded.
    itemContent(it, itemsProvider.get(it))
}

// Keys items that are not loaded yet with a placeholder instead of fetching them.
private fun <T : Any> ((T) -> Any)?.keyOrPlaceholder(
    itemsProvider: ItemsProvider<T>
): ((index: Int) -> Any)? {
    // With no key factory, return null so the list uses the position as the key.
    if (this == null) return null
    // Keys use peek, not get, so computing a key never requests a page. An unloaded index gets
    // ItemsProviderPlaceholderKey(index) and the user factory is never called with null. The
    // placeholder is Parcelable, so it can be saved in a Bundle. It is unique per index because
    // equality compares only index. Once the item loads, its key changes from the placeholder to
    // the factory's key.
    return { index ->
        itemsProvider
            .peek(index)
            ?.let(this)
            ?: ItemsProviderPlaceholderKey(index)
    }
}

/**
 * Works like keyOrPlaceholder, but the factory also receives the index.
 */
private fun <T : Any> ((Int, T) -> Any)?.keyOrPlaceholderIndexed(
    itemsProvider: ItemsProvider<T>
): ((index: Int) -> Any)? {
    // Null keeps position-based keys, as in keyOrPlaceholder.
    if (this == null) return null
    return { index ->
        itemsProvider
            .peek(index)
            ?.let { this(index, it) }
            ?: ItemsProviderPlaceholderKey(index)
    }
}
