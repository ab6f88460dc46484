/*
 * Answers a Tag Manager custom variable with the string form of
 * PrivacySdkWrapper.isTrackingConsented for the "analytics" key; the passed map is not read.
 */
package com.pritefen.analytics.GtmProviders

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider
import app.privacy.PrivacySdkWrapper

@Keep
class AnalyticsConsentProvider : CustomVariableProvider {
    override fun getValue(map: MutableMap<String, Any?>): String {
        return PrivacySdkWrapper.isTrackingConsented("analytics").toString()
    }
}
