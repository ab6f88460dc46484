/*
 * Builds the push service under Robolectric and hands it one data-only message. It then reads back
 * the single notification the notification manager's shadow holds: its title, and the intent its
 * tap would send. That intent is unpacked with the app's own payload parser into deep-link data,
 * so the test covers the path from message data to notification, and from its tap to an article
 * link.
 */
package com.pritefen.notifications

import android.app.NotificationManager
import app.main.toDeepLinkData
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.ConsentPrivacyActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.extension2.getPushPayload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PushNotificationServiceTest : WithBoundServices() {


    @Test
    fun aMessageShowsANotificationWhoseTapOpensItsDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setData(mapOf("title" to "Bridge opens", "body" to "The new river bridge is open", "article_id" to "a1"))
                .build()
        )

        // single() fails if the message produced no notification or more than one, so a duplicate
        // post fails here too.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Bridge opens", shadowOf(notification).contentTitle)
        // savedIntent is the intent wrapped in the notification's PendingIntent; the tap goes to
        // the consent activity first, and the push payload travels in that intent.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ConsentPrivacyActivity::class.java.name, open.component?.className)
        val link = open.getPushPayload()!!.toDeepLinkData()
        assertEquals("HANDLE_ARTICLE_DETAIL", link.deepLinkType)
        assertEquals("a1", link.articleId)
    }

}
