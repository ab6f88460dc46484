package com.pellatix.temptationsdk.domain;

import java.util.Map;

/**
 * Receives the analytics events of a paywall template, each a map of data-layer values.
 */
public interface AnalyticsDelegate {
    void onAnalyticsEvent(Map<String, Object>[] analyticsEvent);
}
