/*
 * Keeps audio queue items in a first-in, first-out list that callers read through items but change
 * only through its methods.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

class MCDPGAudioQueue {

    private val _items: ArrayList<AmaliaAudioQueueItem> = arrayListOf()
    /**
     * Returns the backing list itself, so a held reference sees later changes.
     */
    val items: List<AmaliaAudioQueueItem>
        get() = _items

    fun enqueue(item: AmaliaAudioQueueItem) {
        _items.add(item)
    }

    /**
     * Throws NoSuchElementException when the queue is empty.
     */
    fun dequeue(): AmaliaAudioQueueItem = _items.removeFirst()

    fun remove(id: String) {
        _items.removeAll { it.id == id }
    }

    fun clear() {
        _items.clear()
    }

    fun enqueueAll(extraItems: List<AmaliaAudioQueueItem>) {
        _items.addAll(extraItems)
    }

    fun set(newItems: List<AmaliaAudioQueueItem>) {
        _items.clear()
        _items.addAll(newItems)
    }
}
