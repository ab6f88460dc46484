/*
 * Runs three checks on the app's web pages. A football centre link lands on its destination, with
 * its toolbar title and the /webview URL with darkmode=off. GenericWebClient hands a mailto link
 * to another activity. TrackingEventJsListener takes an event with no params and does not throw on
 * broken JSON.
 */
package com.pritefen.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.startup.InitializationProvider
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.work.WorkManager
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WebviewFragmentTest : WithBoundServices() {
    @get:Rule val data = StandInServer()


    @Test
    fun aFootballCentreLinkOpensItsWebPage() {
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // WorkManager is initialized through its startup provider only when it is not already
        // initialized, since a second initialization throws.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://www.newsportal.example/footballcentre"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        // Each round advances the main looper by 50 ms and sleeps 50 ms of real time. The loop
        // gives up after 100 rounds, and the assertion below then reports the destination reached.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (activity.navController.currentDestination?.id == R.id.football_center) break
            Thread.sleep(50)
        }
        assertEquals(R.id.football_center, activity.navController.currentDestination?.id)
        assertEquals("Football", activity.requireViewById<TextView>(R.id.toolbar_title).text.toString())
        // The football centre path gets /webview and darkmode=off appended.
        assertEquals("https://www.newsportal.example/footballcentre/webview?darkmode=off",
            shadowOf(activity.requireViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun aMailLinkOnTheWebPageOpensTheMailApp() {
        // The activity is built but not set up. It serves as the context for the NavController and
        // the WebView, and it records the activities started from it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val mail = Uri.parse("mailto:tips@newsportal.example")
        // The request has the shape of a tapped main-frame GET link.
        val request = object : WebResourceRequest {
            override fun getUrl() = mail
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // The client is given a no-op trailing lambda.
        WebviewFragment.GenericWebClient(NavController(activity), activity) {}.shouldOverrideUrlLoading(WebView(activity), request)

        // The started activity's intent carries the mailto URI unchanged.
        assertEquals(mail, shadowOf(activity).nextStartedActivity.data)
    }

    /**
     * The test has no assertion, so it passes as long as neither call throws.
     */
    @Test
    fun thePageTrackingBridgeTakesAnEventWithoutParamsAndIgnoresBrokenJson() {
        TrackingEventJsListener().trackEvent("""{"eventName": "tip_opened"}""")
        // This JSON is cut off after the key.
        TrackingEventJsListener().trackEvent("""{"eventName": """)
    }

}
