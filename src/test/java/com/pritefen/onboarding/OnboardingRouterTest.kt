/*
 * Checks onboarding routing in two ways. The first test runs the real consent screen of a first
 * start against served data whose consent API reports no consent. It waits for that screen to
 * start the privacy gate's WebView activity, builds that activity from the started intent and
 * closes it through the gate's JavaScript close handler. It then expects the push step, the
 * consent screen finishing and one tracking work item queued. The second test calls the router
 * directly and checks which activity each step starts, including that once onboarding is complete
 * the privacy step leads straight to the main screen.
 */
package com.pritefen.onboarding

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import app.privacy.PrivacySdkWrapper
import app.userprofile.UserProfileHandler
import be.garnolin.privacy.privacygatesdk.ui.PgCloseJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import com.pritefen.MainActivity
import java.util.concurrent.Executors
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
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class OnboardingRouterTest {
    @get:Rule val data = StandInServer()

    @Test
    fun theConsentScreenOfAFirstStartShowsTheGateAndAfterItTheNextOnboardingStep() {
        // The consent API knows no consent for a new reader.
        data.newFolder("consent-api.example", "api").resolve("consent.json").writeText("""{"hasValidConsent":false}""")
        data.start()
        val context = RuntimeEnvironment.getApplication()
        // A single-thread executor runs the work off the main looper; initialisation happens only
        // when no earlier test of the process has set WorkManager up.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        UserProfileHandler.initialize(context)
        PrivacySdkWrapper.init(context)
        // A stored config's gate timeout, so that a slow machine doesn't close the gate before the page does.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("dpg-pg-sdk-config-webview-timeout", 60_000).commit()

        val screen = Robolectric.buildActivity(PrivacyConsentTCF2Activity::class.java, PrivacyConsentTCF2Activity.createIntent(context, onboarding = true)).setup().get()
        // The gate is started only after the consent check answers, so its intent is polled for
        // rather than read once.
        val gateIntent = awaitStarted { shadowOf(screen).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, gateIntent.component?.className)
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, gateIntent)
        // The theme is set on the built but not yet created activity, so the AppCompat views
        // inflated during setup find an AppCompat theme.
        gate.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        gate.setup()
        // The gate's WebView is taken as the first child of the content frame.
        val webView = gate.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        (shadowOf(webView).getJavascriptInterface("pgCloseJsHandler") as PgCloseJsHandler).postMessage("")

        assertEquals(OnBoardingPushNotificationActivity::class.java.name, awaitStarted { shadowOf(context).nextStartedActivity }.component?.className)
        assertTrue(screen.isFinishing)
        // get() blocks on WorkManager's future; a count of exactly 1 means the tracking starter
        // was enqueued once under its tag, not repeated.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag("TrackingStarterTag").get().size)
    }

    /**
     * Polls next every 50 ms for up to 15 s of real time, draining the main looper before each try
     * so that work posted to it from other threads runs. It returns the first non-null intent and
     * throws AssertionError on timeout.
     */
    private fun awaitStarted(next: () -> Intent?): Intent {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            next()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no activity started")
    }

    @Test
    fun aFirstStartGoesFromTheConsentToThePushStepAndThenToTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        val started = shadowOf(context)

        // The privacy step of a first start leads to the push step.
        OnboardingRouter.route(context, OnboardingRouter.OnboardingScreen.PRIVACY_SCREEN)
        assertEquals(OnBoardingPushNotificationActivity::class.java.name, started.nextStartedActivity.component?.className)

        OnboardingRouter.route(context, OnboardingRouter.OnboardingScreen.PUSH_NOTIFICATION_SCREEN)
        // The push step's route marks onboarding complete and starts the main screen.
        assertTrue(OnBoardingPreferences(context).isOnboardingComplete())
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component?.className)

        // With onboarding already complete, the privacy step skips the push step and starts the
        // main screen.
        OnboardingRouter.route(context, OnboardingRouter.OnboardingScreen.PRIVACY_SCREEN)
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component?.className)
    }
}
