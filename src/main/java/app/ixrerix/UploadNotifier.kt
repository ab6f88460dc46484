/*
 * Posts upload notifications on one default-importance channel. It can show an ongoing,
 * indeterminate compression notice, a foreground notice with a cancel action for a WorkManager
 * worker, and plain one-off messages. The channel is created before the compression and foreground
 * notices on Android O and later, and showNotification relies on one of those having run first.
 * The compression notice uses the fixed notificationId that cancelNotification removes. The
 * foreground notice and plain messages take ids from their titles, so cancelNotification does not
 * clear them.
 */
package app.ixrerix

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import be.pellatix.android.news.mobile7sur7.R

class UploadNotifier(private val context: Context) {

    private val channelId = "news_upload_channel"

    /**
     * Only the compression notice and cancelNotification use this id.
     */
    private val notificationId = 27

    /**
     * Creating a channel whose id already exists keeps a single channel, so each notice can call
     * this before posting.
     */
    private fun createChannel(context: Context) {
        val name = "News upload channel"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(channelId, name, importance)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    fun cancelNotification() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    fun showCompressionNotification() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // NotificationChannel exists only from API 26, which is why the call sits behind this
        // check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createChannel(context)
        }

        val title = context.getString(R.string.report_news_tip_title)
        val text = context.getString(R.string.report_news_compression)
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_baseline_video_library_24)
            .setProgress(0, 0, true)
            .setOngoing(true)
        val notification = builder.build()
        notificationManager.notify(notificationId, notification)
    }

    fun buildForegroundInfo(cancelIntent: PendingIntent): ForegroundInfo {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createChannel(context)
        }

        val title = context.getString(R.string.report_news_tip_title)
        val cancel = context.getString(R.string.cancel)

        val description = context.getString(R.string.report_news_in_progress)
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(R.drawable.ic_baseline_cloud_upload_24)
            .setProgress(0, 0, true)
            .setOngoing(true)
            // Add the cancel action to the notification which can
            // be used to cancel the worker
            .addAction(android.R.drawable.ic_delete, cancel, cancelIntent)
            .build()
        // The id is the hash of the localized title string, so it depends on the current
        // language's text and differs from notificationId.
        return ForegroundInfo(title.hashCode(), notification)
    }

    /**
     * No channel is created here, so on API 26 and later the message appears only after an earlier
     * call has created the channel.
     */
    fun showNotification(titleRes: Int, contentRes: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(context.getString(titleRes))
            .setContentText(context.getString(contentRes))
            .setSmallIcon(R.drawable.ic_baseline_cloud_upload_24)
        val notification = builder.build()
        // The title resource id doubles as the notification id, so a second message with the same
        // title replaces the first.
        notificationManager.notify(titleRes, notification)
    }
}
