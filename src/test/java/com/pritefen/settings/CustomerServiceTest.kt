/*
 * Checks that the menu's customer service page lists the links served in customer-service.json,
 * and that tapping one opens the in-app web view with that link. The test writes the file, starts
 * the server, guards WorkManager setup and marks onboarding complete. It then builds MainActivity
 * and taps through the menu, the page and the link.
 */
package com.pritefen.settings

import android.view.View
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.tap
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class CustomerServiceTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theMenusCustomerServiceShowsTheServedLinksAndALinkOpensItsPage() {
        data.newFolder("mobileapi.news.example", "mobile").resolve("customer-service.json").writeText(
            """{"title": "Service", "sections": [{"title": "Help", "links": [
                 {"title": "Contact us", "link": "https://www.newsportal.example/contact"}]}]}"""
        )
        data.start()
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The menu is opened by clicking its view by id; the taps after it find their targets by
        // shown text.
        main.requireViewById<View>(R.id.menu_super_menu).performClick()
        tap(main.window.decorView, "Customer service")
        tap(main.window.decorView, "Contact us")

        // The served link must open the web view destination, not an outside browser.
        assertEquals(R.id.webview_fragment, main.navController.currentDestination?.id)
        // The link's URL must reach the web view as its WEBVIEW_URL argument.
        assertEquals("https://www.newsportal.example/contact", main.navController.currentBackStackEntry?.arguments?.getString("WEBVIEW_URL"))
    }
}
