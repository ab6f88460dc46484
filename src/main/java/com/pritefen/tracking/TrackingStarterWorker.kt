/*
 * Runs a one-off background job that starts tracking through TrackingStarter and always reports
 * success; schedule() queues that job with WorkManager under the tag TrackingStarterTag.
 */
package com.pritefen.tracking

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import tracking4.TrackingStarter

class TrackingStarterWorker(private val appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        TrackingStarter(appContext).initializeTracking()
        return Result.success()
    }

    companion object {

        fun schedule(context: Context) {
            val workManager = WorkManager.getInstance(context)
            // Deletes only the records of finished work; pending or running jobs stay, and enqueue
            // is not unique, so each call to schedule queues another run.
            workManager.pruneWork()
            val builder = OneTimeWorkRequest.Builder(TrackingStarterWorker::class.java)
            builder.addTag("TrackingStarterTag")
            val request = builder.build()
            workManager.enqueue(request)
        }
    }
}
