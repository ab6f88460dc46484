/*
 * Robolectric tests of the feedback screen. The first test clears the dynamic config, navigates
 * straight to the feedback screen and checks two things once the looper is idled. The feedback
 * service's "source" variable must be "app", and with no form to load the screen must be gone
 * again, leaving the tab that was shown before. The second test opens a link with the served
 * config loaded, goes through the super menu's customer service to the feedback item, and waits
 * for the served form's title. Sending the form must return the app to the customer service
 * screen.
 */
package com.pritefen.feedback

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.openLink
import com.pritefen.tap
import com.pritefen.waitFor
import com.usabilla.sdk.ubform.Usabilla
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class FeedbackScreenTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theFeedbackScreenAsksTheFeedbackServiceForItsFormAndClosesWhenNoneLoads() {
        // No form id is configured (one that an earlier test fetched is gone): no form loads.
        DynamicConfigUtils.initDynamicConfig("{}")
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // WorkManager is initialized through androidx.startup's InitializationProvider only if no
        // earlier test already did it.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        // The tab's destination is recorded so the test can check the return to it later.
        val tab = nav.currentDestination!!.id

        // As the menu's and the settings' feedback items do.
        nav.navigate(R.id.action_to_feedback_screen)
        // Navigation is synchronous here; the screen is current before the looper runs.
        assertEquals(R.id.feedback_screen, nav.currentDestination!!.id)
        // Idling lets the screen ask for its form and, finding none, close.
        ShadowLooper.idleMainLooper()

        assertEquals("app", Usabilla.customVariables["source"])
        assertEquals(tab, nav.currentDestination!!.id)
    }

    @Test
    fun theCustomerServicesFeedbackLinkShowsTheServedFormUntilItIsSent() {
        // The callback loads the served config before the link is routed.
        val main = data.openLink("https://www.newsportal.example/weer") {
            DynamicConfigUtils.initDynamicConfig(it.resolve("config.service.example/config/app/prod/android.json").readText())
        }.get()
        main.requireViewById<View>(R.id.menu_super_menu).performClick()
        tap(main.window.decorView, "Customer service")
        tap(main.window.decorView, "Give feedback")

        // The lambda collects the views whose text contains the given string.
        val shown = { text: String -> ArrayList<View>().also { main.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) } }
        waitFor { shown("Feedback form app-feedback").isNotEmpty() }
        assertEquals(R.id.feedback_screen, main.navController.currentDestination?.id)
        // single() requires exactly one Send view before it is clicked.
        shown("Send").single().performClick()
        waitFor { main.navController.currentDestination?.id == R.id.customer_service_screen }
    }
}
