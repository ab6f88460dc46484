package nl.garnolin.mcdpg.amalia.audio.queue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder

/**
 * Every getter recomputes from the current owner and the held queue, and caches nothing.
 */
class AmaliaAudioQueueCalculator(
    private val queueHolder: AmaliaAudioQueueHolder,
    private val audioSharedPlayerOwnerHolder: AudioSharedPlayerOwnerHolder,
) {
    /**
     * Emits whether the current item exists in the queue, whenever the current owner or the queue changes.
     */
    val hasQueueFlow: Flow<Boolean> = combine(
        audioSharedPlayerOwnerHolder.currentOwnerFlow,
        queueHolder.queueFlow,
    ) { _, _ -> hasQueueForCurrentItem() }

    /**
     * Item index of the currently playing item, given the current queue.
     */
    private val currentItemIndex: Int
        get() = getItemIndex(audioSharedPlayerOwnerHolder.currentOwner)

    /**
     * Get the list containing the queue items.
     */
    private fun getQueue(): List<AmaliaAudioQueueItem> = queueHolder.get()

    /**
     * Whether the current item exists in the queue.
     */
    private fun hasQueueForCurrentItem() = currentItemIndex != -1

    /**
     * Return the current item in the playlist.
     */
    val currentItem: AmaliaAudioQueueItem?
        get() = when (val index = currentItemIndex) {
            -1 -> null
            else -> getQueue()[index]
        }

    /**
     * Returns the current player's playback mode, if available.
     */
    val currentPlayerPlaybackMode: MCDPGAudioPlayerPlaybackMode?
        get() = audioSharedPlayerOwnerHolder.currentOwner?.trackingParameters?.playerPlaybackMode

    /**
     * Return the first next item in the playlist.
     *
     * @return The item or null if no item could be found.
     */
    val firstNextItem: AmaliaAudioQueueItem?
        get() = nextItems.firstOrNull()

    /**
     * Return the first previous item in the playlist.
     *
     * @return The item or null if no item could be found.
     */
    val firstPreviousItem: AmaliaAudioQueueItem?
        get() = previousItems.lastOrNull()

    /**
     * Attempts to find the index of the given item in the list of items given by [getQueue].
     *
     * @param playable The playable item to find in the list of playable items.
     * @return The index if found, -1 otherwise.
     */
    fun getItemIndex(playable: AmaliaAudioPlayable?): Int {
        // A null playable gives a null type, which never equals a mapped item type, so the result
        // is -1.
        val type = playable?.type
        val id = playable?.mediaId

        val queue = getQueue()
        for (i in queue.indices) {
            queue[i].let {
                // Queue items are compared by a PlaybackType mapped from their subclass, so an
                // article and a podcast with the same id never match.
                if (type == when (it) {
                        is AmaliaAudioQueueItem.ArticleAudio -> PlaybackType.Audio.Article
                        is AmaliaAudioQueueItem.Podcast -> PlaybackType.Audio.Podcast
                    }
                ) {
                    if (id == it.id) {
                        // The first match wins, so a duplicate later in the queue is never
                        // returned.
                        return i
                    }
                }
            }
        }

        return -1
    }

    /**
     * Returns the list of next items relative to the given loaded item. Returns an empty list if the loaded item is
     * not in the active playlist.
     */
    val nextItems: List<AmaliaAudioQueueItem>
        get() {
            // This is read once so that the -1 check and subList use the same index.
            val currentIndex = currentItemIndex
            if (currentIndex == -1) {
                return listOf()
            }
            val queue = getQueue()
            // For the queue [A, B, C] with B current this gives [C]. For the last item,
            // currentIndex + 1 equals size, so the list is empty.
            return queue.subList(currentIndex + 1, queue.size)
        }

    /**
     * @return The list with previously loaded items or an empty list if no items were found.
     */
    val previousItems: List<AmaliaAudioQueueItem>
        get() {
            val currentIndex = currentItemIndex
            if (currentIndex == -1) {
                return listOf()
            }
            // Items keep queue order, so firstPreviousItem takes the last one, the nearest before
            // the current item.
            return getQueue().subList(0, currentIndex)
        }
}
