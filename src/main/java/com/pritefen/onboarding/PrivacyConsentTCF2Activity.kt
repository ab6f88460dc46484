/*
 * Shows the privacy consent screen and runs the consent SDK inside lifecycleScope. It resurfaces
 * consent when the resurface extra is set and refreshes it otherwise. Once that call returns, it
 * schedules the tracking worker, reports RESULT_OK and finishes. When launched for onboarding, it
 * also logs the privacy-wall analytics and passes control to the router's privacy step. Back
 * presses are ignored while onboarding.
 */
package com.pritefen.onboarding

import app.analytics.Analytics2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.tracking.TrackingStarterWorker
import com.pritefen.extension2.lockPortraitUnlessTablet
import kotlinx.coroutines.launch
import onboarding.OnBoardingPreferences
import app.privacy.PrivacySdkWrapper

class PrivacyConsentTCF2Activity : AppCompatActivity() {

    companion object PrivacyConsentCompanion {
        fun createIntent(context: Context, onboarding: Boolean = false, resurface: Boolean = false): Intent {
            return Intent(context, PrivacyConsentTCF2Activity::class.java).apply {
                putExtra("key_onboarding", onboarding)
                putExtra("key_resurface", resurface)
            }
        }

        /**
         * NEW_TASK is added because the router may pass a non-activity context, such as an
         * application context.
         */
        fun startWithOnboarding(context: Context) {
            context.startActivity(createIntent(context, onboarding = true).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    /**
     * Lazy, because the activity's intent is not available when the class is constructed.
     */
    private val onboardingFlag: Boolean by lazy { intent?.getBooleanExtra("key_onboarding", false) ?: false }
    private val resurfaceFlag: Boolean by lazy { intent?.getBooleanExtra("key_resurface", false) ?: false }

    private val isOnboarding get() = onboardingFlag
    private val isResurface get() = resurfaceFlag

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        lockPortraitUnlessTablet()
        setContentView(R.layout.activity_privacy_tcf2)

        lifecycleScope.launch {
            if (isResurface) {
                PrivacySdkWrapper.resurface(this@PrivacyConsentTCF2Activity)
            } else {
                PrivacySdkWrapper.refreshConsent(this@PrivacyConsentTCF2Activity)
            }
            // Runs only after the consent call above returns, so routing and finishing wait for
            // the SDK.
            onConsentComplete()
        }
    }

    private fun onConsentComplete() {
        if (isOnboarding) {
            trackPrivacyWallView()
            // The application context is used because this activity finishes right after routing.
            OnboardingRouter.route(applicationContext, OnboardingRouter.OnboardingScreen.PRIVACY_SCREEN)
        }
        TrackingStarterWorker.schedule(applicationContext)
        setResult(RESULT_OK)
        finish()
    }

    private fun trackPrivacyWallView() {
        // Page and tutorial_begin events are sent only while onboarding is incomplete, so they are
        // not repeated on later onboarding-flagged launches.
        if (!OnBoardingPreferences(applicationContext).isOnboardingComplete()) {
            Analytics2.trackPage(
                hashMapOf(
                    "page_type" to "privacywall",
                    "page_screen_name" to "privacywall",
                    "page_navpath" to "|PrivacyWall|"
                ),
                applicationContext
            )
            Analytics2.trackEvent(
                "tutorial_begin",
                hashMapOf("page_screen_name" to "privacy_wall_screen")
            )
        }
    }

    override fun onBackPressed() {
        // During onboarding the call is swallowed, so the consent screen cannot be dismissed with
        // back.
        if (!isOnboarding) super.onBackPressed()
    }
}
