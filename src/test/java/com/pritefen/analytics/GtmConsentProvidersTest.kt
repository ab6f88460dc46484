/*
 * Serves a consent answer, refreshes the privacy SDK's consent through an activity, then checks
 * that three Tag Manager variable providers report the served values as strings.
 */
package com.pritefen.analytics

import android.app.Activity
import app.privacy.PrivacySdkWrapper
import app.userprofile.UserProfileHandler
import com.pritefen.analytics.GtmProviders.AnalyticsConsentProvider
import com.pritefen.analytics.GtmProviders.IABPurpose1ConsentProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class GtmConsentProvidersTest {
    @get:Rule val data = StandInServer()

    @Test
    fun tagManagerVariablesReportTheServedTrackingConsents() {
        // The tracking consents are a JSON string nested in the storage data, so their quotes are
        // escaped.
        data.newFolder("consent-api.example", "api").resolve("consent.json").writeText(
            """{"hasValidConsent":true,"mobileSdkStorageData":{"dpg-pg-backend-tracking-consents":"{\"analytics\":true,\"advertising1\":false}","dpg-pg-backend-tc-string":"SERVED-TC"}}"""
        )
        data.start()
        val context = RuntimeEnvironment.getApplication()
        UserProfileHandler.initialize(context)
        PrivacySdkWrapper.init(context)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // If the refresh hangs, the timeout fails the test instead of blocking it.
        runBlocking { withTimeout(15_000) { PrivacySdkWrapper.refreshConsent(host) } }

        assertEquals("true", AnalyticsConsentProvider().getValue(mutableMapOf()))
        // The served advertising1 value, false, becomes "false" for IAB purpose 1.
        assertEquals("false", IABPurpose1ConsentProvider().getValue(mutableMapOf()))
        assertEquals("SERVED-TC", AnalyticsPrivacyProvider().getValue(mapOf()))
    }
}
