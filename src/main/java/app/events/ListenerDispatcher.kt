package app.events

import collections.TypedMap

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListHead

class ListenerDispatcher {

    /**
     * Base Definition defines no equals, so lookup matches the same definition instance.
     */
    private val listeners = TypedMap<Definition<*>, LockFreeLinkedListHead>()

    @OptIn(InternalCoroutinesApi::class)
    fun <T> publish(definition: Definition<T>, value: T) {
        // Walks the nodes registered for this definition; no action is taken per node.
        listeners.get(definition)?.forEach {  }
    }
}
