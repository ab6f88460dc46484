package performance

/** Hands the ad SDK's performance events to the host app's callback; without one nothing is sent. */
class PerformanceTracker(private val callback: ((PerformanceEvent) -> Unit)?) {
    fun track(event: PerformanceEvent) {
        callback?.invoke(event)
    }
}
