package tracking4

import android.content.Context
import app.analytics.Analytics2
import app.analytics.FirebaseEventSink
import app.privacy.PrivacySdkWrapper
import app.privacy.Purpose

/**
 * Sets up the app's analytics: events go to Firebase, collected only with the user's consent to
 * analytics.
 */
object TrackingInitializer {

    private var firebaseSink: FirebaseEventSink? = null

    /** The sink is added once per process; a later call only applies the consent again. */
    @Synchronized
    fun initialize(context: Context) {
        if (firebaseSink == null) {
            firebaseSink = FirebaseEventSink(context.applicationContext).also { Analytics2.addSink(it) }
        }
        applyConsent()
    }

    /** Collection follows the consent that PrivacySdkWrapper holds; without one, nothing is collected. */
    fun applyConsent() {
        Analytics2.setAnalyticsCollectionEnabled(PrivacySdkWrapper.isPurposeAllowed(Purpose.ANALYTICS))
    }
}
