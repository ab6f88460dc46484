/*
 * Supplies Moshi with the SDK's adapter for TrackingAnalyticsEvent.
 */
package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.data.model.TrackingAnalyticsEvent
import com.pellatix.temptationsdk.data.model.TrackingAnalyticsEventJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Hands Moshi the SDK's own adapters for its model types.
 */
internal class AdapterFactory : JsonAdapter.Factory {
    /**
     * It matches on the raw type and ignores annotations; returning null for other types lets
     * Moshi fall through to its other factories.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        when (Types.getRawType(type)) {
            TrackingAnalyticsEvent::class.java -> TrackingAnalyticsEventJsonAdapter(moshi)
            else -> null
        }
}
