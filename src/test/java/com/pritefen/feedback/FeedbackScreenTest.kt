package com.pritefen.feedback

import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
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
        data.start()
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        val tab = nav.currentDestination!!.id

        // As the menu's and the settings' feedback items do.
        nav.navigate(R.id.action_to_feedback_screen)
        assertEquals(R.id.feedback_screen, nav.currentDestination!!.id)
        ShadowLooper.idleMainLooper()

        assertEquals("app", Usabilla.customVariables["source"])
        assertEquals(tab, nav.currentDestination!!.id)
    }
}
