/*
 * Compresses one picked media item in the background. buildWorkRequest stores the Uri as a string
 * in the input data. doWork parses it back, shows a compression notification, and passes the Uri
 * and a UriFileDownloader to IxreRixFileManager.copyAndCompressFile.
 */
package com.pritefen.bralavio

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.ixrerix.IxreRixFileManager
import app.ixrerix.UriFileDownloader
import app.ixrerix.UploadNotifier

class MediaCompressorWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // buildWorkRequest always sets this key, so the parsed value matches the Uri passed to it.
        val uri = Uri.parse(parameters.inputData.getString(NEWS_REPORT_COMPRESSION_INPUT_DATA))
        val downloader = UriFileDownloader(context)
        val ixreRixFileManager = IxreRixFileManager(context)
        val notifier = UploadNotifier(applicationContext)
        notifier.showCompressionNotification()
        ixreRixFileManager.copyAndCompressFile(uri, downloader)
        return Result.success()
    }

    companion object {
        private const val NEWS_REPORT_COMPRESSION_INPUT_DATA = "compressionUriKey"

        /**
         * Creates a one-time request with no constraints, so WorkManager may start it as soon as
         * it is enqueued.
         */
        fun buildWorkRequest(uri: Uri) =
            OneTimeWorkRequestBuilder<MediaCompressorWorker>()
                .setInputData(
                    Data.Builder()
                        .putString(NEWS_REPORT_COMPRESSION_INPUT_DATA, uri.toString())
                        .build()
                ).build()
    }
}
