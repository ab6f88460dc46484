/*
 * Supplies Tag Manager with the consent string read from ConsentManager.
 */
package com.pritefen.analytics

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

import consent.ConsentManager

/**
 * Provides the current consent string to Google Tag Manager.
 */
@Keep
class AnalyticsPrivacyProvider : CustomVariableProvider {

    var consentsString: String? = null

    override fun getValue(map: Map<String, Any>): String {
        // Each read value, null included, is cached in consentsString; a null read returns the
        // fallback text instead.
        return ConsentManager.getConsentString().also { consentsString = it } ?: "not initialized yet"
    }
}
