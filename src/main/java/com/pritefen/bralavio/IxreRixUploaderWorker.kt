/*
 * Uploads a news report as a WorkManager job. buildWorkRequest packs the report's text fields into
 * the request's input Data, and doWork reads them back with the same keys to rebuild the IxreRix.
 * doWork then makes itself a foreground job with a cancel action, collects the stored report files
 * and submits them with the report through IxreRixRepository. Both outcomes show a notification,
 * send an analytics event and clear the stored files. The worker reports success or failure to
 * WorkManager and never asks for a retry.
 */
package com.pritefen.bralavio

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.analytics.Analytics2
import app.network.UploadResult
import app.ixrerix.IxreRix
import app.ixrerix.IxreRixFileManager
import app.ixrerix.IxreRixRepository
import app.ixrerix.UploadNotifier
import be.pellatix.android.news.mobile7sur7.R

class IxreRixUploaderWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    /**
     * Description length and media count are always sent. Compression figures are added only when
     * an upload response is passed, so failure events carry just the two counts.
     */
    private fun trackEvent(
        trackingEvent: String,
        descriptionLength: Int,
        filesSize: Int,
        data: IxreRixResponse? = null
    ) {
        val properties = hashMapOf<String, Any>(
            DESCRIPTION_CHARACTER_COUNT to descriptionLength,
            MEDIA_COUNT to filesSize
        ).apply {
            if (data != null) {
                put(ARE_ALL_MEDIA_COMPRESSED, data.areAllMediaCompressed)
                put(MEDIA_ITEM_AMOUNT_COMPRESSED, data.mediaItemAmountCompressed)
            }
        }
        Analytics2.trackEvent(trackingEvent, properties)
    }

    override suspend fun doWork(): Result {
        val inputData = parameters.inputData
        val repository = IxreRixRepository()
        // getString returns null for a missing key. The description is kept in its own value
        // because its length feeds analytics after the upload.
        val description = inputData.getString(NEWS_REPORT_INPUT_DATA_DESCRIPTION)
        val ixreRix = IxreRix(
            description = description,
            name = inputData.getString(NEWS_REPORT_INPUT_DATA_NAME),
            email = inputData.getString(NEWS_REPORT_INPUT_DATA_EMAIL),
            phone = inputData.getString(NEWS_REPORT_INPUT_DATA_PHONE),
            location = inputData.getString(NEWS_REPORT_INPUT_DATA_LOCATION)
        )

        val notifier = UploadNotifier(applicationContext)
        notifier.cancelNotification()

        // The cancel intent targets this worker's id, so the action on the foreground notification
        // stops this job through WorkManager.
        val pendingIntent = WorkManager.getInstance(applicationContext)
            .createCancelPendingIntent(id)

        val notificationInfo = notifier.buildForegroundInfo(pendingIntent)
        // Setting the foreground info before the upload starts lets the long-running submit run as
        // foreground work with a visible notification.
        setForeground(notificationInfo)

        val ixreRixFileManager = IxreRixFileManager(applicationContext)
        // files may be null. The null is passed to submitIxreRix unchanged and counted as 0 in
        // analytics.
        val files = ixreRixFileManager.listReportFiles(context)

        files?.forEachIndexed { index, file ->
            Log.e("IxreRixFileManager", "file $index size: ${file.length()}")
        }

        // upload the news report together with its media files
        return when (val result = repository.submitIxreRix(ixreRix, files)) {
            is UploadResult.Success<IxreRixResponse> -> {
                notifier.showNotification(
                    titleRes = R.string.report_news_upload_thanks,
                    contentRes = R.string.report_news_upload_successfully_sent
                )
                // For example, a 42-character description with three files sends
                // description_character_amount 42 and media_item_amount 3, plus the response's
                // compression fields.
                trackEvent(
                    TRACK_EVENT_REPORT_NEWS_SUCCESS,
                    descriptionLength = description?.length ?: 0,
                    filesSize = files?.size ?: 0,
                    data = result.data
                )
                ixreRixFileManager.clear()
                Result.success()
            }
            is UploadResult.Failure -> {
                notifier.showNotification(
                    titleRes = R.string.report_news_upload_failure,
                    contentRes = R.string.report_news_upload_error_title
                )
                trackEvent(
                    TRACK_EVENT_REPORT_NEWS_FAILURE,
                    descriptionLength = description?.length ?: 0,
                    filesSize = files?.size ?: 0
                )
                // This runs on failure as well as on success.
                ixreRixFileManager.clear()
                // Result.failure marks the work as failed, so WorkManager does not run it again.
                Result.failure()
            }
        }
    }

    companion object {
        /**
         * doWork and buildWorkRequest share these keys. Renaming one also changes what
         * already-enqueued requests can be read back with.
         */
        private const val NEWS_REPORT_INPUT_DATA_DESCRIPTION = "description"
        private const val NEWS_REPORT_INPUT_DATA_NAME = "name"
        private const val NEWS_REPORT_INPUT_DATA_EMAIL = "email"
        private const val NEWS_REPORT_INPUT_DATA_PHONE = "phone"
        private const val NEWS_REPORT_INPUT_DATA_LOCATION = "location"
        private const val TRACK_EVENT_REPORT_NEWS_SUCCESS = "report_news_success"
        private const val TRACK_EVENT_REPORT_NEWS_FAILURE = "report_news_failure"
        /**
         * These are property names for the analytics events built in trackEvent.
         */
        private const val DESCRIPTION_CHARACTER_COUNT = "description_character_amount"
        private const val MEDIA_COUNT = "media_item_amount"
        private const val ARE_ALL_MEDIA_COMPRESSED = "are_all_media_compressed"
        private const val MEDIA_ITEM_AMOUNT_COMPRESSED = "media_item_amount_compressed"

        /**
         * Only the five text fields travel in the input data. The media files are not included;
         * doWork reads them from IxreRixFileManager when the job runs.
         */
        fun buildWorkRequest(newReport: IxreRix): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<IxreRixUploaderWorker>()
                .setInputData(
                    Data.Builder()
                        .putString(NEWS_REPORT_INPUT_DATA_DESCRIPTION, newReport.description)
                        .putString(NEWS_REPORT_INPUT_DATA_NAME, newReport.name)
                        .putString(NEWS_REPORT_INPUT_DATA_LOCATION, newReport.location)
                        .putString(NEWS_REPORT_INPUT_DATA_PHONE, newReport.phone)
                        .putString(NEWS_REPORT_INPUT_DATA_EMAIL, newReport.email)
                        .build()
                ).build()
        }
    }
}
