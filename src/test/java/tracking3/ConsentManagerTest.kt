/*
 * ConsentManager tells its listener ConsentChanged on each change. Without a provider, hasConsent
 * requires every flag in the TrackingConsent to be true. Once a Consent provider is set,
 * hasConsent and consents are read as the provider gives them.
 */
package tracking3

import be.garnolin.privacy.privacygatesdk.Consent
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tracking2.TrackingResponseListener

class ConsentManagerTest {
    @Test
    fun theProviderDecidesOnceSetElseEveryTcfFlagMustBeGiven() {
        val responses = mutableListOf<TrackingResponse>()
        val manager = ConsentManager(object : TrackingResponseListener {
            override fun onResponse(event: TrackingResponse) {
                responses += event
            }
        })
        assertFalse(manager.hasConsent)

        // All 18 TrackingConsent flags are true.
        val all = TrackingConsent(true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true)
        // One false flag, socialMediaCookies, is enough to deny consent.
        manager.setTrackingConsent(all.copy(socialMediaCookies = false))
        assertFalse(manager.hasConsent)
        // The consents map still carries the flags that were given, here analytics as true.
        assertEquals(true, manager.consents["analytics"])
        manager.setTrackingConsent(all)
        assertTrue(manager.hasConsent)

        manager.setConsentProvider(object : Consent {
            override fun getConsentId() = "c1"
            override fun getDpgAdvertisingConsentString() = ""
            override fun getDpgConsentString() = ""
            override fun getTcString() = ""
            override fun getTrackingConsents() = mapOf("analytics" to false)
            // Only the "identifiable-snowplow" permission is granted. Although analytics is false
            // in this provider's map, hasConsent is expected to be true once the provider is set.
            override fun hasCustomPermission(permission: String) = permission == "identifiable-snowplow"
            override fun isCustomPurposeAllowed(purpose: String) = false
        })
        assertTrue(manager.hasConsent)
        assertEquals(mapOf("analytics" to false), manager.consents)
        // Two setTrackingConsent calls and one setConsentProvider call are expected to produce
        // exactly one ConsentChanged each.
        assertEquals(List(3) { TrackingResponse.Info.ConsentChanged }, responses)
    }
}
