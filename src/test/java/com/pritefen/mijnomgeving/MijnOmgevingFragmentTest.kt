/*
 * Drives the account page through the main activity against the served data. It opens the menu
 * tab, then navigates to the profile destination with a page address in its arguments. It checks
 * the address the page's WebView loaded, then posts the page's close message through its
 * JavaScript interface and checks that navigation left that destination. The main looper is
 * drained after each of these steps so that the queued work of the click, the navigation and the
 * message has run before the next check.
 */
package com.pritefen.mijnomgeving

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import stubs.shadows.ShadowWebSettingsCompat

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowWebSettingsCompat::class])
class MijnOmgevingFragmentTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theAccountPageLoadsItsUrlAndClosesWhenThePageAsks() {
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // An earlier test in the same process may already have set WorkManager up, so its startup
        // provider runs only when no instance exists yet.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The account page belongs to the menu tab, whose profile entry opens it.
        main.requireViewById<View>(R.id.menu_super_menu).performClick()
        ShadowLooper.idleMainLooper()
        main.navController.navigate(R.id.user_profile, bundleOf("WEBVIEW_URL" to "https://www.newsportal.example/account"))
        ShadowLooper.idleMainLooper()
        val page = shadowOf(main.requireViewById<WebView>(R.id.webview))
        // The expected address is the one passed in with darkmode=off added, so the fragment
        // appends that parameter before loading.
        assertEquals("https://www.newsportal.example/account?darkmode=off", page.lastLoadedUrl)

        (page.getJavascriptInterface("MijnOmgevingMessageReceiver") as MijnOmgevingFragment.JsMessageReceiver)
            .postMessage("""{"mijn-omgeving-action": "close-window"}""")
        ShadowLooper.idleMainLooper()
        // Only that the profile destination is no longer current is checked, not which destination
        // replaced it.
        assertNotEquals(R.id.user_profile, main.navController.currentDestination?.id)
    }
}
