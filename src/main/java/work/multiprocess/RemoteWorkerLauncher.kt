/*
 * Launches a remote worker on an executor and returns a StoppableFuture at once, before the worker
 * exists. The launch task gets a worker for the class name from the configuration. It fails the
 * future when the worker is missing or is not a RemoteListenableWorker, and otherwise links the
 * future to the worker's result. A completion listener stops the worker if the future ends
 * cancelled.
 */
@file:JvmName("RemoteWorkerLauncher")

package work.multiprocess

import android.content.Context

import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteListenableWorker
import androidx.work.multiprocess.e_2

import executors.WorkTaskExecutor
import futures.SettableResultFuture

import java.util.concurrent.CancellationException

fun createWrapper(
    context: Context,
    configuration: Configuration,
    workerClassName: String,
    workerParameters: WorkerParameters,
    taskExecutor: WorkTaskExecutor
): StoppableFuture {
    val returnFuture = SettableResultFuture.create()
    // The wrapper shares returnFuture, so calling stop on it cancels the same future that
    // launchWorker completes.
    val returnValue = StoppableFuture(returnFuture)

    taskExecutor.launchExecutor().execute {
        launchWorker(
            returnFuture,
            configuration,
            context,
            workerClassName,
            workerParameters,
            taskExecutor,
            returnValue
        )
    }
    return returnValue
}

private fun launchWorker(
    future: SettableResultFuture,
    configuration: Configuration,
    context: Context,
    workerClassName: String,
    workerParameters: WorkerParameters,
    taskExecutor: WorkTaskExecutor,
    wrapper: StoppableFuture
) {
    try {
        // A stop that arrives before this task runs leaves the future cancelled, and no worker is
        // created.
        if (future.isCancelled) {
            return
        }
        val worker: ListenableWorker? =
            configuration
                .n()
                .b(context, workerClassName, workerParameters)
        if (worker == null) {
            val message =
                "Unable to create an instance of $workerClassName"
            Logger.get().c(
                e_2.g,
                message
            )
            future.setException(
                IllegalStateException(message)
            )
            return
        }
        if (worker !is RemoteListenableWorker) {
            val message =
                workerClassName +
                        " does not extend " +
                        RemoteListenableWorker::class.java.name
            Logger.get().c(
                e_2.g,
                message
            )
            future.setException(
                IllegalStateException(message)
            )
            return
        }
        // The listener runs on the listener executor whenever the future completes, but
        // stopOnCancel acts only on cancellation.
        future.addListener({
            stopOnCancel(
                future,
                worker,
                wrapper
            )
        }, taskExecutor.listenerExecutor())
        future.setFuture(worker.d())
    } catch (throwable: Throwable) {
        // Any failure during creation or linking completes the future exceptionally instead of
        // escaping into the executor.
        future.setException(throwable)
    }
}

private fun stopOnCancel(future: SettableResultFuture, worker: ListenableWorker?, wrapper: StoppableFuture) {
    try {
        // get on a cancelled future throws CancellationException. That triggers stop with the
        // reason recorded by StoppableFuture.stop. Every other outcome is ignored.
        future.get()
    } catch (cancellationException: CancellationException) {
        (worker as RemoteListenableWorker).stop(wrapper.stopReason.get())
    } catch (throwable: Throwable) {
    }
}
