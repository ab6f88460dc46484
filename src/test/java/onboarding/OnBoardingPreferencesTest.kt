/*
 * Checks that OnBoardingPreferences keeps the onboarding step and the completion flag across
 * separate instances on the same application context. A fresh instance reads not complete, a
 * second instance writes both values, and a third reads them back.
 */
package onboarding

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnBoardingPreferencesTest {
    @Test
    fun onboardingStepAndCompletionOutliveTheInstance() {
        val context = RuntimeEnvironment.getApplication()
        // Relies on the preferences starting empty, which holds because Robolectric gives each
        // test a fresh application.
        assertFalse(OnBoardingPreferences(context).isOnboardingComplete())
        OnBoardingPreferences(context).apply {
            setOnboardingProgress("PRIVACY_SCREEN")
            setOnboardingComplete(true)
        }
        val again = OnBoardingPreferences(context)
        assertTrue(again.isOnboardingComplete())
        assertEquals("PRIVACY_SCREEN", again.getOnboardingProgress())
    }
}
