/*
 * Tests PrivacyGateSDK with a forwarder that records analytics event names. The first test checks
 * the minimal consent stored on first start and how the consent id is chosen. A valid legacy id is
 * kept, later ids do not replace a stored one, and an invalid id is replaced after
 * resetSdkForTesting. The second test checks resurface. It must start WebViewActivity with a URL
 * carrying the integratorId and stay suspended while the page is open. It must finish once the
 * page's pgCloseJsHandler posts, and then return the stored consent.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.R
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyGateSDKTest {

    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val forwarder = object : PrivacyGateSdkRequiredInterface {
        override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
            events += eventName
        }
    }

    @Test
    fun firstStartStoresMinimalConsentAndKeepsTheStoredConsentId() {
        // "legacy-id_1" is accepted as a consent id even with its dash and underscore.
        val consent = PrivacyGateSDK("www.newsportal.example", "legacy-id_1", context, "fr", forwarder).consent

        assertEquals("legacy-id_1", consent.consentId)
        assertTrue(consent.isCustomPurposeAllowed("analytics"))
        assertFalse(consent.isCustomPurposeAllowed("marketing"))
        assertEquals(true, consent.trackingConsents["functional"])
        assertEquals(false, consent.trackingConsents["advertising1"])
        assertTrue(consent.tcString.isNotEmpty())
        // A stored id wins over another legacy id; an invalid legacy id is never stored.
        assertEquals("legacy-id_1", PrivacyGateSDK("www.newsportal.example", "other", context, "fr", forwarder).consent.consentId)
        PrivacyGateSDK.resetSdkForTesting(context)
        // After the reset, "bad id!" (a space and "!") is rejected and a new 36-character id of
        // lowercase hex digits and dashes is stored instead.
        assertTrue(PrivacyGateSDK("www.newsportal.example", "bad id!", context, "fr", forwarder).consent.consentId.matches(Regex("[0-9a-f-]{36}")))
    }

    @Test
    fun resurfaceShowsTheGateAndResumesWhenThePageCloses() {
        // A stored config's gate timeout, so that a slow machine doesn't close the gate before the page does.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("dpg-pg-sdk-config-webview-timeout", 60_000).commit()
        val sdk = PrivacyGateSDK("www.newsportal.example", null, context, "fr", forwarder)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Dispatchers.Unconfined runs resurface on this thread up to its first suspension, so the
        // gate activity has already been started when nextStartedActivity is read.
        val result = GlobalScope.async(Dispatchers.Unconfined) { sdk.resurface(host) }

        val started = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // The gate is built from the exact intent resurface started, so its extras reach the
        // activity.
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, started)
        // The AppCompat theme is set before setup(), so it is in place when onCreate runs.
        gate.get().setTheme(R.style.Theme_AppCompat)
        gate.setup()
        // The web view is taken as the first child of the content view.
        val webView = gate.get().window.decorView.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("integratorId=www.newsportal.example"))
        // While the page is open, resurface must still be suspended.
        assertFalse(result.isCompleted)

        // The page's close handler ends the gate; the consent could not be fetched, so the stored one stays.
        (shadowOf(webView).getJavascriptInterface("pgCloseJsHandler") as PgCloseJsHandler).postMessage("")
        // await is bounded by 15 s so a gate that never resumes fails the test rather than hanging
        // it.
        val consent = runBlocking { withTimeout(15_000) { result.await() } }
        assertTrue(gate.get().isFinishing)
        assertTrue(consent.isCustomPurposeAllowed("functional"))
        // Drives the gate activity to destroyed so it does not outlive the test.
        gate.pause().stop().destroy()
    }
}
