package com.pritefen

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pritefen.onboarding.PrivacyConsentTCF2Activity

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainApplicationTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun theMainProcessStartInjectsTheApplicationInstallsTheSdkAndTheLauncherAsksForConsent() {
        val app = RuntimeEnvironment.getApplication() as MainApplication

        assertNotNull(app.mibeVanProvider)
        assertNotNull(app.gameDeeplinkProvider)
        assertNotNull(app.feedbackService)
        assertSame(app.pushSubscriptionProvider, AmaliaKoinContext.instance.get<MCDPGPushSubscriptionProvider>())

        Robolectric.buildActivity(ConsentPrivacyActivity::class.java).create()
        assertEquals(PrivacyConsentTCF2Activity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
