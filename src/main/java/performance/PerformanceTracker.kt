package performance

/** Hands the ad SDK's performance events to the host app's callback; without one nothing is sent. */
class PerformanceTracker(private val callback: ((PerformanceEvent) -> Unit)?) {
    /** Whether the ad init config turns performance tracking on; null until it is applied. */
    var isEnabled: Boolean? = null

    fun track(event: PerformanceEvent) {
        callback?.invoke(event)
    }

    /** The ad init's own steps: sent unless the applied config turned performance tracking off. */
    fun record(event: PerformanceEvent) {
        if (isEnabled != false) track(event)
    }
}
