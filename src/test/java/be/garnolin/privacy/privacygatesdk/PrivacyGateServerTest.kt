/*
 * Checks that the privacy SDK's consent refresh returns what the StandInServer rule serves from a
 * consent file written into its folder. The file is written before the server starts, the host
 * activity is built, and the refresh runs against it under a timeout. The test passes only if the
 * served TC string comes back and the host starts no activity.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PrivacyGateServerTest {
    @get:Rule val data = StandInServer()

    @Test
    fun consentServedByTheStandInIsStoredAndNeedsNoGate() {
        // The JSON carries a valid-consent flag and storage data whose TC-string key is what the
        // refresh is expected to return.
        data.newFolder("consent-api.example", "api").resolve("consent.json")
            .writeText("""{"hasValidConsent":true,"mobileSdkStorageData":{"dpg-pg-backend-tc-string":"SERVED-TC"}}""")
        data.start()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sdk = PrivacyGateSDK("www.newsportal.example", null, RuntimeEnvironment.getApplication(), "fr",
            object : PrivacyGateSdkRequiredInterface {
                override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) = Unit
            })

        // withTimeout makes a hung refresh fail the test after 15 seconds instead of blocking
        // runBlocking forever.
        val consent = runBlocking { withTimeout(15_000) { sdk.refreshConsent(host) } }

        assertEquals("SERVED-TC", consent.tcString)
        // A null next-started intent means the refresh opened no activity on the host.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
