/*
 * Answers a Tag Manager custom variable with the string form of
 * PrivacySdkWrapper.isTrackingConsented for the "advertising10" key; the passed map is not read.
 */
package com.pritefen.analytics.GtmProviders

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider
import app.privacy.PrivacySdkWrapper

@Keep
class IABPurpose10ConsentProvider : CustomVariableProvider {
    override fun getValue(map: MutableMap<String, Any?>): String {
        return PrivacySdkWrapper.isTrackingConsented("advertising10").toString()
    }
}
