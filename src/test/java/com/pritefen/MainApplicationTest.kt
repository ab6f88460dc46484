/*
 * Robolectric starts MainApplication for this test, and the test checks the result of that start.
 * It checks the providers the application holds and that the Amalia SDK's Koin context resolves
 * those same objects. It checks the app's error message for a missing video of one embed type.
 * Finally, it checks that creating ConsentPrivacyActivity starts the TCF2 consent screen. The SDK
 * is closed after each test.
 */
package com.pritefen

import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiSettings
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiException.VideoNotFoundException
import snackbar.SnackbarDispatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainApplicationTest {

    /**
     * Closes the SDK that the application's start set up, once each test ends.
     */
    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun theMainProcessStartInjectsTheApplicationInstallsTheSdkAndTheLauncherAsksForConsent() {
        val app = RuntimeEnvironment.getApplication() as MainApplication

        assertNotNull(app.mibeVanProvider)
        assertNotNull(app.gameDeeplinkProvider)
        assertNotNull(app.feedbackService)
        val sdk = AmaliaKoinContext.instance
        // assertSame checks identity: the SDK resolves the very objects held by the application,
        // not copies made elsewhere.
        assertSame(app.pushSubscriptionProvider, sdk.get<MCDPGPushSubscriptionProvider>())
        assertSame(app.mibeVanProvider, sdk.get<MCDPGAuthProvider>())
        assertSame(SnackbarDispatcher.getInstance(), sdk.get<MCDPGPlatformMessageHandler>())
        // The app's own text for a Fox Sports video that is gone; other videos keep the SDK's.
        val transformer = sdk.get<AmaliaVideoUiSettings>().errorMessageTransformer!!
        assertEquals(
            app.getString(R.string.goal_alert_video_not_found),
            transformer.transform(VideoNotFoundException(), MyChannelsMediaSource("v1", MyChannelsMediaSource.EmbedType.FoxSportsVideo)),
        )
        assertNull(transformer.transform(VideoNotFoundException(), MyChannelsMediaSource("v1")))

        // Only create() runs; the consent screen's start has already been recorded by then.
        Robolectric.buildActivity(ConsentPrivacyActivity::class.java).create()
        // The shadow application records started intents, and the component's class name
        // identifies the activity that was launched.
        assertEquals(PrivacyConsentTCF2Activity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
