/*
 * Passes only user properties on to the FeedbackService, each sent with the current logged-in
 * state; events, clearing and the collection switch are ignored.
 */
package app.analytics

import feedback.FeedbackService

class FeedbackEventSink(private val feedbackService: FeedbackService) : EventSink {
    override fun logEvent(key: String, map: HashMap<String, Any>) {
    }

    override fun setUserProperty(key: String, value: String) {
        feedbackService.updateUserProperties(hashMapOf(key to value, "loggedIn" to feedbackService.isLoggedIn()))
    }

    override fun clearUserProperty(key: String) {
    }

    override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) {
    }
}
