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

/**
 * This class is responsible for asynchronously obtaining a [MediaController] for a given [AudioPlayerService]
 * and providing a way to retrieve it.
 */
public class AmaliaMediaControllerProvider(
    private val context: Context,
    private val audioPlayerMonitor: AudioPlayerMonitor
) {
    private val sessionToken = SessionToken(
        context,
        ComponentName(context, AudioPlayerService::class.java)
    )

    private var controllerFuture: ListenableFuture<MediaController>? = null

    /**
     * Creates a new controller future or returns the existing one if it already exists.
     * @return a [ListenableFuture] which is used by the caller to listen for the completion of the asynchronous operation.
     */
    private fun getNewOrExistingControllerFuture(): ListenableFuture<MediaController> {
        // Reuses the pending or completed future, so repeated calls share one controller
        // connection instead of binding to the service again.
        controllerFuture?.let { return it }

        val controller: ListenableFuture<MediaController> = MediaController.Builder(context, sessionToken).buildAsync()
        controllerFuture = controller
        return controller
    }

    public fun dispose() {
        // releaseFuture releases a connected controller or cancels a pending connection; clearing
        // the field lets the next withController build a fresh one.
        controllerFuture?.let { MediaController.releaseFuture(it) }
        controllerFuture = null
    }

    /**
     * Attempts to retrieve a [MediaController] asynchronously and executes the provided [onComplete] callback afterwards.
     *
     * @param onComplete The callback function that will be executed once the [MediaController] is obtained.
     */
    public fun withController(onComplete: (MediaController) -> Unit) {
        val controllerFuture = getNewOrExistingControllerFuture()
        // With directExecutor the callback runs on the thread that completes the future, or
        // immediately on the caller's thread if it is already done.
        controllerFuture.addListener(
            {
                try {
                    // Does not block, because the listener only runs after completion; a failed
                    // connection surfaces here as ExecutionException.
                    val controller = controllerFuture.get()

                    onComplete(controller)
                } catch (error: ExecutionException) {
                    if (this.controllerFuture === controllerFuture) {
                        this.controllerFuture = null
                    }
                    // A SecurityException cause means the service refused the connection; it gets
                    // its own log message but is still reported as non-fatal.
                    if (error.cause is SecurityException) {
                        log("AudioPlayerService rejected the session connection", error)
                    } else {
                        log("Failed to get Media controller", error)
                    }
                    audioPlayerMonitor.handleNonFatalError(error)
                }
            },
            MoreExecutors.directExecutor()
        )
    }
}
