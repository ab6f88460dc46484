package sharing

import app.analytics.Analytics2

/** Tracks a share: where it was started and what was shared. */
object ShareAnalytics {
    fun trackShare(location: String, text: String) {
        Analytics2.trackEvent("share", mapOf("location" to location, "text" to text))
    }
}
