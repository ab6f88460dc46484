package tracking4

import android.content.Context
import app.analytics.Analytics2
import app.analytics.FeedbackEventSink
import feedback.FeedbackService

/**
 * Starts the analytics of a process. MainApplication starts it in every process; the feedback
 * service, once prepared, receives the user properties too.
 */
class TrackingStarter(private val context: Context) {

    fun startTracking() {
        TrackingInitializer.applyConsent()
    }

    fun registerFeedbackService(feedbackService: FeedbackService) {
        Analytics2.addSink(FeedbackEventSink(feedbackService))
    }

    /** Run by TrackingStarterWorker once the consent is given. */
    fun initializeTracking() {
        TrackingInitializer.initialize(context)
    }
}
