package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/**
 * This is a test for a analyticsListener
 */
class DummyAnalyticsDelegate : AnalyticsDelegate {
    /**
     * Discards every analytics event array, including empty ones.
     */
    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
        // Nothing to do here.
    }
}
