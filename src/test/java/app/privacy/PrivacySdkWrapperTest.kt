/*
 * Checks that consent fetched at start reaches the app and the user profile. The test writes a
 * consent.json with a valid consent and a TC string under consent-api.example/api, then starts the
 * server. It initializes UserProfileHandler and PrivacySdkWrapper and refreshes consent from a
 * real Activity. The served TC string must come back from getTcString, and the consent id must
 * appear as the profile's pw_id.
 */
package app.privacy

import android.app.Activity
import app.userprofile.UserProfileHandler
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
class PrivacySdkWrapperTest {
    @get:Rule val data = StandInServer()

    @Test
    fun theConsentFetchedAtStartReachesTheAppAndTheUserProfile() {
        data.newFolder("consent-api.example", "api").resolve("consent.json")
            .writeText("""{"hasValidConsent":true,"mobileSdkStorageData":{"dpg-pg-backend-tc-string":"SERVED-TC"}}""")
        data.start()
        val context = RuntimeEnvironment.getApplication()
        UserProfileHandler.initialize(context)
        PrivacySdkWrapper.init(context)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // withTimeout ends the test with a TimeoutCancellationException after 15 s instead of
        // letting a stuck refresh hang it.
        runBlocking { withTimeout(15_000) { PrivacySdkWrapper.refreshConsent(host) } }

        assertEquals("SERVED-TC", PrivacySdkWrapper.getTcString())
        assertEquals(PrivacySdkWrapper.consent?.consentId, UserProfileHandler.getUserIds2()["pw_id"])
    }
}
