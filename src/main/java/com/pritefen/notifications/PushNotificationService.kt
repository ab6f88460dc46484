package com.pritefen.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.consent.navigation.ConsentPrivacyNavigation
import app.push.tagpush2.TagPushRepository
import be.pellatix.android.news.mobile7sur7.R
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.deeplink.PushPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import zensavia.InjectedPushService

/**
 * Receives the push messages: each one is shown as a notification whose tap opens the app with the
 * message's data (ConsentPrivacyNavigation.createIntent), from which MainActivity takes its deep
 * link. A new device token is registered for the followed tags.
 */
class PushNotificationService : InjectedPushService() {

    // Set by PushServiceHelperInjector when the service is created.
    lateinit var tagPushRepository: TagPushRepository

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val channelId = "news_push_channel"

    override fun onNewToken(token: String) {
        scope.launch { tagPushRepository.registerPushToken(token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val payload = PushPayload(message.data)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, "News push channel", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // One request code per message, so each notification keeps its own data.
        val requestCode = System.currentTimeMillis().toInt()
        val contentIntent = PendingIntent.getActivity(
            this,
            requestCode,
            ConsentPrivacyNavigation.createIntent(payload, this),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle(message.notification?.title ?: message.data["title"])
            .setContentText(message.notification?.body ?: message.data["body"])
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(requestCode, notification)
    }
}
