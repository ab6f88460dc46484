package com.pritefen.notifications

import android.app.NotificationManager
import app.main.toDeepLinkData
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.MainApplication
import com.pritefen.extension2.getPushPayload
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PushNotificationServiceTest {

    @After
    fun tearDown() {
        // The controller's release unbinds the audio session service, which then ends with its session.
        AmaliaKoinContext.instance.get<AmaliaMediaControllerProvider>().dispose()
        ShadowLooper.idleMainLooper()
        closeAmaliaSdk()
    }

    @Test
    fun aMessageShowsANotificationWhoseTapOpensItsDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setData(mapOf("title" to "Bridge opens", "body" to "The new river bridge is open", "article_id" to "a1"))
                .build()
        )

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Bridge opens", shadowOf(notification).contentTitle)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ConsentPrivacyActivity::class.java.name, open.component?.className)
        val link = open.getPushPayload()!!.toDeepLinkData()
        assertEquals("HANDLE_ARTICLE_DETAIL", link.deepLinkType)
        assertEquals("a1", link.articleId)
    }

    companion object {
        // As on a device, the application's binding of the audio session service starts it.
        @BeforeClass @JvmStatic
        fun bindRealServices() {
            System.setProperty("robolectric.bindRealServices", "true")
        }

        @AfterClass @JvmStatic
        fun bindNoServices() {
            System.clearProperty("robolectric.bindRealServices")
        }
    }
}
