/*
 * Each test opens a link through an ACTION_VIEW intent to MainActivity and waits for the expected
 * navigation destination. It then checks the URL that the page's WebView last loaded, along with
 * the toolbar title, a cookie or a bridge message where they apply. open does the shared setup and
 * stores the activity in main, which title and the print check read later, so each test calls open
 * first.
 */
package com.pritefen.webview

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.tvguide.DigitalPaperFragment
import com.pritefen.waitFor
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import stubs.server.StandInServer
import stubs.shadows.ShadowWebSettingsCompat

/** The web pages that links open, each through the app's own deep-link path, with its own URL rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowWebSettingsCompat::class])
class WebPagesTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    /**
     * The field is set only by open. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    private fun open(link: String, destination: Int): ShadowWebView {
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // WorkManager is initialized through its startup provider only when it is not already
        // initialized, since a second initialization throws.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Onboarding is marked done before the activity starts.
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val intent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The wait lasts until navigation settles on the expected destination.
        waitFor { main.navController.currentDestination?.id == destination }
        // The shadow records the URL the WebView last loaded.
        return shadowOf(main.requireViewById<WebView>(R.id.webview))
    }

    private val title get() = main.requireViewById<TextView>(R.id.toolbar_title).text.toString()

    @Test
    fun aTvGuideLinkOpensItsWebviewPageWithTheSiteCookies() {
        val page = open("https://www.newsportal.example/tv-gids/vandaag", R.id.tvguide)
        // Example: /tv-gids/vandaag is loaded as /webview/tv-gids/vandaag with darkmode=off
        // appended.
        assertEquals("https://www.newsportal.example/webview/tv-gids/vandaag?darkmode=off", page.lastLoadedUrl)
        assertEquals("TV guide", title)
        // The cookie is checked for the newssite.example host, not for the host of the link.
        assertTrue(CookieManager.getInstance().getCookie("https://www.newssite.example").contains("dpg-platform=Android"))
    }

    @Test
    fun anObituariesLinkOpensTheObituariesPage() {
        val page = open("https://www.newsportal.example/familieberichten", R.id.obituaries)
        // The obituaries link goes to another host, with /webview and darkmode=off added.
        assertEquals("https://www.obituaries.example/familieberichten/webview?darkmode=off", page.lastLoadedUrl)
    }

    @Test
    fun anIntegrationLinkOpensThePageThatItNames() {
        // The path parameter is the URL-encoded page to open, and title gives the toolbar title.
        val page = open(
            "https://www.newsportal.example/integratie?path=https%3A%2F%2Fwww.newsportal.example%2Fpartner&title=Partner",
            R.id.integration_page,
        )
        // The decoded path is loaded as it stands, with no darkmode parameter added.
        assertEquals("https://www.newsportal.example/partner", page.lastLoadedUrl)
        assertEquals("Partner", title)
    }

    @Test
    fun theDigitalPaperLoadsItsLinkAndOpensThePagesPrintLinkInACustomTab() {
        val page = open("inapp-krant://www.newsportal.example/krant", R.id.digital_paper)
        // The inapp-krant link is loaded unchanged.
        assertEquals("inapp-krant://www.newsportal.example/krant", page.lastLoadedUrl)

        (page.getJavascriptInterface("JsBridge") as DigitalPaperFragment.JsBridge)
            .postMessage("""{"type": "print", "url": "https://www.newsportal.example/print/1.pdf"}""")
        // A print message sent to the page's JsBridge starts an activity whose data is the print
        // URL.
        assertEquals("https://www.newsportal.example/print/1.pdf", shadowOf(main).nextStartedActivity.dataString)
    }
}
