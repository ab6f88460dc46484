/*
 * Passes session requests on to the registered listeners, keeping each listener at most once.
 */
package nl.garnolin.mcdpg.amalia.core.player

import android.content.Context

class MediaSessionRequester {

    private val listeners = mutableListOf<MediaSessionRequestListener>()

    fun requestSession(context: Context, playerManager: PlayerManager) {
        // Looping over a copy lets a listener register or unregister listeners during its
        // callback.
        listeners.toList().forEach { it.onSessionRequested(context, playerManager) }
    }

    fun registerRequestListener(listener: MediaSessionRequestListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterRequestListener(listener: MediaSessionRequestListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }
}
