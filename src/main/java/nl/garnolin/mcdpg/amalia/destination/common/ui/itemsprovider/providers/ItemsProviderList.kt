/*
 * Serves items from a fixed in-memory list that is always idle and never loading or failing, so
 * retry does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers

import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider

class ItemsProviderList<T>(list: List<T>) : ItemsProvider<T> {

    private val list = list
    /**
     * Counted once at construction, so itemCount stays fixed.
     */
    override val itemCount: Int = list.size
    override val state: ItemsProvider.State
        get() = ItemsProvider.State.Idle

    override fun get(index: Int): T {
        return list[index]
    }

    override fun peek(index: Int): T {
        return get(index)
    }

    override fun retry() {
        // No-op.
    }
}
