/*
 * Connects to the playback service's media session and hands the resulting MediaController to
 * callers through a callback. One pending or finished controller future is cached, so repeated
 * fetches share a single connection until dispose releases it; the next fetch after that builds a
 * new one. A failed connection is logged, with session rejections told apart, and reported to the
 * monitor as non-fatal, and the callback is not called.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.content.ComponentName
import android.content.Context

import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import java.util.concurrent.ExecutionException

import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class MediaControllerFetcher(
    private val context: Context,
    private val audioPlayerMonitor: AudioPlayerMonitor
) {

    private var controllerFuture: ListenableFuture<MediaController>? = null

    private val sessionToken = SessionToken(context, ComponentName(context, AudioPlayerService::class.java))

    private fun getNewOrExistingControllerFuture(): ListenableFuture<MediaController> {
        // A new controller is built only when nothing is cached, and its future is stored before
        // it completes, so callers that arrive meanwhile wait on the same connection.
        return controllerFuture ?: MediaController.Builder(context, sessionToken).buildAsync()
            .also { controllerFuture = it }
    }

    fun dispose() {
        controllerFuture?.let(MediaController::releaseFuture)
        controllerFuture = null
    }

    fun fetchController(onComplete: (MediaController) -> Unit) {
        val future = getNewOrExistingControllerFuture()
        // With the direct executor the listener runs on whichever thread completes the future, or
        // straight away on the calling thread if the future is already done.
        future.addListener(
            {
                try {
                    // The listener only runs once the future has completed, so get returns without
                    // waiting.
                    val controller = future.get()
                    onComplete(controller)
                } catch (e: ExecutionException) {
                    if (e.cause is SecurityException) {
                        log(
                            message = "AudioPlayerService rejected the session connection",
                            cause = e
                        )
                    } else {
                        log(
                            message = "Failed to get Media controller",
                            cause = e
                        )
                    }
                    audioPlayerMonitor.handleNonFatalError(e)
                }
            },
            MoreExecutors.directExecutor()
        )
    }
}
