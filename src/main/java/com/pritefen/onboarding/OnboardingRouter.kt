/*
 * Runs the onboarding sequence as a singleton. route sends each screen value to a private step,
 * and that step saves progress in OnBoardingPreferences and starts the next activity. The config
 * step keeps the launch intent's extras and data in object fields. MainActivity receives them
 * either at the push-notification step, which marks onboarding complete, or at the privacy step
 * once onboarding is already complete. Otherwise the privacy step resumes from the saved progress
 * string or falls back to a flag-based choice.
 */
package com.pritefen.onboarding

import app.analytics.Analytics2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.authentication.AuthenticationService
import com.pritefen.MainActivity
import com.pritefen.extension.isEnabled
import features.FeatureFlags
import onboarding.OnBoardingPreferences

object OnboardingRouter {

    /**
     * Each value's name matches the progress string that routePrivacyScreen checks.
     */
    enum class OnboardingScreen {
        CONFIG_SCREEN,
        PRIVACY_SCREEN,
        LOGIN_SEDUCTION_SCREEN,
        LOGIN_SCREEN,
        PUSH_NOTIFICATION_SCREEN,
    }

    /**
     * Set only by storeIntentAndStartConfig and read when MainActivity is started, so they hold
     * the last intent passed with CONFIG_SCREEN.
     */
    private var pendingExtras: Bundle? = null
    private var pendingData: Uri? = null

    fun route(context: Context, destination: OnboardingScreen, intent: Intent? = null) {
        when (destination) {
            OnboardingScreen.CONFIG_SCREEN -> storeIntentAndStartConfig(context, intent)
            OnboardingScreen.PRIVACY_SCREEN -> routePrivacyScreen(context)
            OnboardingScreen.LOGIN_SEDUCTION_SCREEN -> routeLoginSeduction(context)
            OnboardingScreen.LOGIN_SCREEN -> routeLoginScreen(context)
            OnboardingScreen.PUSH_NOTIFICATION_SCREEN -> routePushNotification(context)
        }
    }

    // Keeps the launch intent's data so it can be handed to MainActivity once onboarding ends
    private fun storeIntentAndStartConfig(context: Context, intent: Intent?) {
        // Resuming at CONFIG_SCREEN from routePrivacyScreen passes no intent, so both fields are
        // reset to null here.
        pendingExtras = intent?.extras
        pendingData = intent?.data
        PrivacyConsentTCF2Activity.startWithOnboarding(context)
    }

    private fun routePrivacyScreen(context: Context) {
        if (OnBoardingPreferences(context).isOnboardingComplete()) {
            MainActivity.start(context, pendingData, pendingExtras)
        } else {
            // Resume at the stored step; unknown or missing progress falls back to the default flow
            when (OnBoardingPreferences(context).getOnboardingProgress()) {
                "CONFIG_SCREEN" -> route(context, OnboardingScreen.CONFIG_SCREEN)
                "PRIVACY_SCREEN" -> route(context, OnboardingScreen.PRIVACY_SCREEN)
                "LOGIN_SEDUCTION_SCREEN" -> route(context, OnboardingScreen.LOGIN_SEDUCTION_SCREEN)
                "LOGIN_SCREEN" -> route(context, OnboardingScreen.LOGIN_SCREEN)
                "PUSH_NOTIFICATION_SCREEN" -> route(context, OnboardingScreen.PUSH_NOTIFICATION_SCREEN)
                else -> routeFallback(context)
            }
        }
    }

    /**
     * Branches are checked in order and the first true one wins; the push-notification screen is
     * the default when neither check passes.
     */
    private fun routeFallback(context: Context) {
        when {
            FeatureFlags.isEnabled("FEATURE_ONBOARDING_LOGIN_SEDUCTION_SCREEN", "disabled") ->
                LoginSeductionActivity.start(context)
            "disabled".isEnabled() ->
                AuthenticationService.startLoginActivity(context, onBoarding = true)
            else ->
                OnBoardingPushNotificationActivity.start(context)
        }
    }

    /**
     * Saves this step's own name, then opens the login screen, the step after it.
     */
    private fun routeLoginSeduction(context: Context) {
        OnBoardingPreferences(context).setOnboardingProgress("LOGIN_SEDUCTION_SCREEN")
        AuthenticationService.startLoginActivity(context, onBoarding = true)
    }

    /**
     * Saves LOGIN_SCREEN and moves on to the push-notification screen.
     */
    private fun routeLoginScreen(context: Context) {
        OnBoardingPreferences(context).setOnboardingProgress("LOGIN_SCREEN")
        OnBoardingPushNotificationActivity.start(context)
    }

    private fun routePushNotification(context: Context) {
        OnBoardingPreferences(context).setOnboardingProgress("PUSH_NOTIFICATION_SCREEN")
        // Completion is saved before MainActivity starts, so a later privacy step goes straight to
        // MainActivity.
        OnBoardingPreferences(context).setOnboardingComplete(true)

        trackTutorialComplete()
        MainActivity.start(context, pendingData, pendingExtras)
    }

    private fun trackTutorialComplete() {
        // The event is sent with a new empty parameter map.
        Analytics2.trackEvent("tutorial_complete", HashMap())
    }
}
