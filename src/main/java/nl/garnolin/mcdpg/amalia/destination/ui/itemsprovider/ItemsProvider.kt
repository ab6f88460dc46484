package nl.garnolin.mcdpg.amalia.destination.ui.itemsprovider

import androidx.paging.CombinedLoadStates

/**
 * A state holder used to implement the [items] extensions. [state] must be shared
 * between the [items] function and the code that produces the pages. Example:
 *
 * ```
 *    val state = remember(trigger, other)...
 *
 *    // your paging code...
 *
 *    LazyColumn {
 *        items(itemsProvider, key = { it.id }) { post -> // Very much like items {}
 *            Post(post.text)
 *        }
 *    }
 * ```
 */
interface ItemsProvider<T : Any> {
    /**
     * The current state.
     */
    val state: State

    /**
     * The item count. To be used in [LazyListScope.items]'s `count` parameter.
     */
    val itemCount: Int

    /**
     * Get the data at item [index]. If this is an un-fetched area, return `null`, and try to
     * fulfill the request with additional pages.
     *
     * @return null if the data is not yet available or could not be provided.
     */
    fun get(index: Int): T?

    /**
     * Get the data at item [index], but return `null` without triggering fetch for the item at
     * [index] if the item is not present.
     *
     * This is used when computing the item key to preserve the ability to wait for the page to
     * actually be needed before loading. A placeholder key in that case but it still is called
     * often enough to produce a hint for further pages to be fetched.
     *
     * @return null if the data is not yet available or could not be provided
     */
    fun peek(index: Int): T?

    /**
     * Try to re-fetch failed data. If not in a [State.ErrorInitial] or [State.ErrorMore] state,
     * this gets ignored.
     */
    fun retry()

    /**
     * The load states of the pages behind the items.
     */
    val loadState: CombinedLoadStates

    /**
     * Loads the items again from the first page.
     */
    fun refresh()

    /**
     * The fetch state.
     */
    sealed interface State {
        /**
         * Initial load is in progress. Display an indicator that initial load is in progress.
         */
        object LoadingInitial : State

        /**
         * Additional load of items is in progress at the end. Display an indicator that more items
         * are being loaded.
         */
        object LoadingMore : State

        /**
         * No more items can be loaded.
         */
        object AtEnd : State

        /**
         * Initial load was not successful. The [e] specifies the error. Display an error to the
         * user, preferably with an option to recover using [retry].
         */
        data class ErrorInitial(val e: Throwable) : State

        /**
         * Additional load was not successful. The [e] specifies the error. Display an error
         * indicator at the end of the-already loaded list of items, preferably with an option to
         * recover using [retry].
         */
        data class ErrorMore(val e: Throwable) : State

        /**
         * The items provider is not running and has not yet been started.
         */
        object Idle : State
    }
}
