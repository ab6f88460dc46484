/*
 * Saves a user's chosen push categories in the background through WorkManager. buildRequest packs
 * the list into the request's input data under a private key. doWork reads the list back and
 * passes it to PushChannelRepository on the IO dispatcher.
 */
package com.pritefen.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.push.tagpush.PushChannelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushSubscriptionWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // If the input has no category array, the work fails at once and the repository is never
        // called.
        val selected = inputData.getStringArray(CATEGORIES_KEY)?.toList() ?: return Result.failure()
        return withContext(Dispatchers.IO) {
            return@withContext try {
                PushChannelRepository(applicationContext).storeUserSubscription(selected)
                Result.success()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception is reported as failure, not retry, so WorkManager does not run
                // this request again.
                Result.failure()
            }
        }
    }

    companion object {
        private const val CATEGORIES_KEY = "CATEGORIES_KEY"

        fun buildRequest(list: List<String>): OneTimeWorkRequest {
            // An empty list is stored as an empty array, so doWork gets an empty list and does not
            // fail.
            val data = Data.Builder().putStringArray(CATEGORIES_KEY, list.toTypedArray()).build()
            return OneTimeWorkRequestBuilder<PushSubscriptionWorker>()
                .setInputData(data)
                .build()
        }
    }
}
