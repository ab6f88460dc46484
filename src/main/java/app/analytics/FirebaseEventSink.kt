/*
 * Adapts the EventSink calls to Firebase Analytics, converting event maps to Bundles through
 * BundleMapper.
 */
package app.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventSink(private val context: Context) : EventSink {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(key: String, map: HashMap<String, Any>) {
        firebaseAnalytics.logEvent(key, BundleMapper.toBundle(map))
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun clearUserProperty(key: String) {
        // Setting a user property to null removes it in Firebase, which is how clearing works
        // here.
        firebaseAnalytics.setUserProperty(key, null)
    }

    /**
     * Toggles collection for the whole Firebase Analytics instance, not just for events from this
     * sink.
     */
    override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsCollection)
    }
}
