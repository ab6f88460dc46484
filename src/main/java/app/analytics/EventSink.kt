package app.analytics

/**
 * A destination of the app's analytics: each event and user property that [Analytics2] records
 * is handed to every sink.
 */
interface EventSink {
    fun logEvent(key: String, map: HashMap<String, Any>)

    fun setUserProperty(key: String, value: String)

    fun clearUserProperty(key: String)

    fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean)
}
