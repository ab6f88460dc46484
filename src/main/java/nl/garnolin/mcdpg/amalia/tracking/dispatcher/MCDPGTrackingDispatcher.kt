package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import android.util.Log

import java.util.concurrent.CopyOnWriteArrayList

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The dispatcher for every given [MCDPGTrackingEvent]. Observers can be added to receive
 * these events.
 */
public class MCDPGTrackingDispatcher {

    /**
     * The copy-on-write list lets dispatch iterate a snapshot, so observers can add or remove
     * themselves inside onTrackingEvent, and other threads can do the same, without a
     * ConcurrentModificationException.
     */
    private val observers: CopyOnWriteArrayList<MCDPGTrackingObserver> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * Adds an observer to receive tracking events.
     *
     * @param observer the observer.
     */
    public fun addObserver(observer: MCDPGTrackingObserver) {
        // Duplicates are kept: an observer added twice receives each event twice, and
        // removeObserver drops only one of those entries.
        observers.add(observer)
    }

    /**
     * Dispatches tracking event to all registered observers.
     *
     * @param event the [MCDPGTrackingEvent].
     */
    public fun dispatch(event: MCDPGTrackingEvent) {
        logEvent(event)
        // If one observer throws, the remaining observers miss this event and the exception
        // reaches the caller of dispatch.
        observers.forEach {
            it.onTrackingEvent(event)
        }
    }

    /**
     * Removes the observer from this dispatcher.
     *
     * @param observer the observer to remove.
     * @return true if the observer has been removed, false otherwise.
     */
    public fun removeObserver(observer: MCDPGTrackingObserver): Boolean =
        observers.remove(observer)

    @Suppress("ConstantConditionIf", "UnusedPrivateMember")
    private fun logEvent(event: MCDPGTrackingEvent) {
        if (LOGGING_ENABLED) {
            Log.d(LOG_TAG, "Event received: $event")
        }
    }

    public companion object {

        /**
         * Set to true to print every dispatched event with Log.d.
         */
        private const val LOGGING_ENABLED = false
        private const val LOG_TAG = "TrackingDispatcher"

        /**
         * Returns the current instance of the [MCDPGTrackingDispatcher].
         */
        public fun getInstance(): MCDPGTrackingDispatcher =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    }
}
