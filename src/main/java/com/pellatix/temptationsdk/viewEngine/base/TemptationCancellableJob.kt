/*
 * Wraps a coroutine Job behind Cancellable, logging an error-level line and then cancelling the
 * job with a CancellationException that carries the caller's message.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogI
import com.pellatix.temptationsdk.base.log.LogDogLevel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

internal class TemptationCancellableJob(
    private val job: Job
) : Cancellable {

    companion object {
        const val TAG = "TemptationCancellableJob"
    }

    override fun cancel(message: String) {
        // A job that is not active returns here, so a second cancel on the same job neither logs
        // nor cancels again.
        if (!job.isActive) return
        val logger: LogDogI? = LogDog.logger
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, TAG, "cancelled job: $message", null, LogDogLevel.Error)
        }
        job.cancel(CancellationException(message))
    }
}
