package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Tracking
import com.pellatix.temptationsdk.data.model.TrackingAnalyticsEvent
import com.squareup.moshi.FromJson

class TrackingJsonAdapter {
    /**
     * A missing optional field becomes the literal string "null", not a Kotlin null, so every
     * analytics field has a value. the paywall id is copied unchanged as tmTrackingId.
     */
    @FromJson
    fun fromJson(tracking: Tracking) = TrackingAnalyticsEvent(
        tmTrackingId = tracking.id,
        meteringCount = tracking.meteringCount ?: "null",
        ruleReference = tracking.ruleReference ?: "null",
        contentAccessCategory = tracking.contentAccessCategory ?: "null",
        contentAccessCategoryRule = tracking.contentAccessCategoryRule ?: "null",
        userAccessCategory = tracking.userAccessCategory ?: "null",
        userAccessCategoryRule = tracking.userAccessCategoryRule ?: "null"
    )
}
