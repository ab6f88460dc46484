package com.pritefen.onboarding

import com.pritefen.MainActivity
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingRouterTest {

    @Test
    fun aFirstStartGoesFromTheConsentToThePushStepAndThenToTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        val started = shadowOf(context)

        OnboardingRouter.route(context, OnboardingRouter.OnboardingScreen.PRIVACY_SCREEN)
        assertEquals(OnBoardingPushNotificationActivity::class.java.name, started.nextStartedActivity.component?.className)

        OnboardingRouter.route(context, OnboardingRouter.OnboardingScreen.PUSH_NOTIFICATION_SCREEN)
        assertTrue(OnBoardingPreferences(context).isOnboardingComplete())
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component?.className)

        OnboardingRouter.route(context, OnboardingRouter.OnboardingScreen.PRIVACY_SCREEN)
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component?.className)
    }
}
