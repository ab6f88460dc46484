/*
 * Converts each event map to a Bundle but passes only the event name to bv.c_2.D; the user
 * property and collection methods do nothing.
 */
package app.analytics

import android.os.Bundle

class BundleEventSink : EventSink {

    override fun logEvent(key: String, map: HashMap<String, Any>) {
        logBundleEvent(key, BundleMapper.toBundle(map))
    }

    override fun setUserProperty(key: String, value: String) {
    }

    override fun clearUserProperty(key: String) {
    }

    override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) {
    }

    fun logBundleEvent(key: String, bundle: Bundle) {
        bv.c_2.D(key)
        // A screen_info event whose page_type is article also passes article_view_vwo.
        if (key == "screen_info" && bundle.getString("page_type") == "article") {
            val keyVwo = "article_view_vwo"
            bv.c_2.D(keyVwo)
        }
    }
}
