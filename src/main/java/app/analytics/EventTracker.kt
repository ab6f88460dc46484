/*
 * DefaultEventTracker hands each event to Analytics2, which passes it to every registered sink.
 */
package app.analytics

interface EventTracker {
    fun logEvent(key: String, params: HashMap<String, Any>)
}

class DefaultEventTracker : EventTracker {
    override fun logEvent(key: String, params: HashMap<String, Any>) {
        Analytics2.logEvent(key, params)
    }
}
