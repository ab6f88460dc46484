package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/**
 * Keeps the analytics events that arrive before the app sets its delegate, and hands them on once
 * it does.
 */
internal class StoreAndForwardAnalyticsDelegate : AnalyticsDelegate {
    private val stored = mutableListOf<Array<Map<String, Any?>>>()
    private var output: AnalyticsDelegate? = null

    fun setOutputAnalyticsDelegate(delegate: AnalyticsDelegate?) {
        output = delegate
        if (delegate != null) {
            stored.forEach { delegate.onAnalyticsEvent(it) }
            stored.clear()
        }
    }

    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any?>>) {
        output?.onAnalyticsEvent(analyticsEvent) ?: stored.add(analyticsEvent)
    }
}
