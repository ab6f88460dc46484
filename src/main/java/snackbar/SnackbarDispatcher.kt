/*
 * Fans snackbar events out to every registered SnackbarHost. Events arrive either directly as a
 * SnackbarMessageType or as a platform message mapped through toMessageType, and both paths end in
 * notifyObservers. A single shared instance is created lazily by getInstance.
 */
package snackbar

import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

class SnackbarDispatcher : MCDPGPlatformMessageHandler, SnackbarMessageHandler {

    /**
     * The copy-on-write list lets hosts register or unregister while forEach iterates over a
     * snapshot. Duplicates are allowed, so a host added twice shows each event twice.
     */
    private val observers: CopyOnWriteArrayList<SnackbarHost> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * Notifies all known observers of an event
     */
    private fun notifyObservers(snackbarMessageType: SnackbarMessageType) {
        observers.forEach { it.show(snackbarMessageType) }
    }

    override fun onSnackbarMessage(snackbarMessageType: SnackbarMessageType) {
        notifyObservers(snackbarMessageType)
    }

    /**
     * Adds an [SnackbarHost] to report to of events
     * @param observer the observer to add
     */
    fun addObserver(observer: SnackbarHost) {
        observers.add(observer)
    }

    /**
     * Removes the first matching entry only and returns false if the host was not registered.
     */
    fun removeObserver(observer: SnackbarHost): Boolean = observers.remove(observer)

    override fun onMessage(message: MCDPGPlatformMessage) {
        notifyObservers(message.toMessageType())
    }

    companion object {
        @Volatile
        private var instance: SnackbarDispatcher? = null

        fun getInstance(): SnackbarDispatcher {
            // Uses double-checked locking, and @Volatile makes the assigned instance visible to
            // other threads without taking the lock.
            return instance ?: synchronized(this) {
                instance ?: SnackbarDispatcher().also {
                    instance = it
                }
            }
        }
    }
}
