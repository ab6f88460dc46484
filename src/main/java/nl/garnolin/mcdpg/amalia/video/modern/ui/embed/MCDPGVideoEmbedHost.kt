package nl.garnolin.mcdpg.amalia.video.modern.ui.embed

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.lang.ref.WeakReference
import nl.garnolin.mcdpg.amalia.util.platform.ext.requireComponentActivity
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoView

/**
 * Holds a VideoView while it is fullscreen. The container is made VISIBLE on entering fullscreen
 * and GONE on exiting.
 */
class MCDPGVideoEmbedHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The window, the requested orientation and the back dispatcher all come from this activity.
     */
    private val activity: ComponentActivity = context.requireComponentActivity()

    /**
     * A saved [WeakReference] to the [VideoView] that was fullscreened.
     *
     * The WeakReference prevents accidentally leaking the [VideoView].
     * It is only set in [enterFullscreen] and cleared in [exitFullscreen].
     */
    private var videoView: WeakReference<VideoView>? = null

    /**
     * A WeakReference to the [ViewGroup] that was the parent of the fullscreened [VideoView].
     *
     * It is only set in [enterFullscreen] and needs to be cleared in [exitFullscreen].
     *
     * It's a WeakReference to prevent accidentally leaking the [VideoView].
     */
    private var videoParent: WeakReference<ViewGroup>? = null

    private var videoIndex: Int = 0

    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Returns false before touching any state when the video has no ViewGroup parent. It must be
     * removed first because a View can have only one parent, and addView on a parented view
     * throws.
     */
    private fun attachVideo(video: VideoView): Boolean {
        video.parent.let { videoParent ->
            if (videoParent is ViewGroup) {
                // Detach the VideoView from its parent and remember the parent
                this.videoIndex = videoParent.indexOfChild(video)
                videoParent.removeView(video)
                this.videoView = WeakReference(video)
                this.videoParent = WeakReference(videoParent)
            } else {
                log("Cannot enter fullscreen for a video view without a parent view group.")
                return false
            }
        }

        // Now actually add the video to the fullscreen container
        addView(video)

        // Make sure the video goes fullscreen
        video.requestLayout()

        return true
    }

    /**
     * Only the video stored by attachVideo can be detached. If its original parent has been
     * garbage-collected, the video is only removed from this container.
     */
    private fun detachVideo(video: VideoView): Boolean {
        // Check if the video to unfullscreen is indeed the one we have fullscreened,
        // otherwise we should just ignore the event
        if (this.videoView?.get() != video) {
            log("Cannot exit fullscreen for a different video view.")
            return false
        }

        // Remove the video from the fullscreen container
        removeView(video)

        // Add the video to its original parent again
        videoParent?.get()?.let { it.addView(video, videoIndex.coerceIn(0, it.childCount)) }

        // Release references to the video and its original parent
        this.videoView = null
        this.videoParent = null

        // Now make sure the video resumes its original size!
        video.requestLayout()

        return true
    }

    /**
     * Resolved again on every access from the activity's current window.
     */
    private val windowInsetsController: WindowInsetsControllerCompat
        get() = WindowCompat.getInsetsController(activity.window, activity.window.decorView)

    /**
     * setDecorFitsSystemWindows(false) lets content draw behind the hidden bars. exitImmersiveMode
     * sets it back to true, so the two must stay paired.
     */
    private fun enterImmersiveMode() {
        // Hide the device's system chrome like the status bar and the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun exitImmersiveMode() {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    private fun lockOrientation() {
        // Landscape in either direction, following the sensor.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    private fun unlockOrientation() {
        // Hands orientation back to the system default, not to any value the activity requested
        // earlier.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Fullscreens the given [VideoView] by moving it from its parent [ViewGroup] into this container.
     *
     * Returns `false` when the [VideoView] has no parent [ViewGroup].
     */
    internal fun enterFullscreen(view: VideoView): Boolean {
        // On failure, the system bars, orientation, back handling and visibility are left
        // unchanged.
        if (!attachVideo(view)) return false

        // Hide the system bars
        enterImmersiveMode()

        // Add a listener to the back button so that pressing 'back'
        // cancels the fullscreen mode without navigating.
        setupOnBackPressedCallback(view)

        // Lock the screen to landscape
        lockOrientation()

        // Show the fullscreen container
        this.visibility = VISIBLE

        return true
    }

    /**
     * @see [enterFullscreen]
     */
    internal fun exitFullscreen(view: VideoView): Boolean {
        // A call for a view other than the fullscreened one changes nothing, and the host stays
        // fullscreen.
        if (!detachVideo(view)) return false

        // Show the system bars again
        exitImmersiveMode()

        // Make sure the video can return to its previous orientation
        // (allow your device to rotate back and forth freely)
        unlockOrientation()

        // Remove the back button listener as we exited fullscreen
        removeOnBackPressedCallback()

        // Hide the container again
        this.visibility = GONE

        return true
    }

    private fun setupOnBackPressedCallback(video: VideoView) {
        // Enabled at once. It captures this video so that back exits fullscreen for it. The
        // dispatcher tries the most recently added callback first.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitFullscreen(video)
            }
        }.also { activity.onBackPressedDispatcher.addCallback(it) }
    }

    private fun removeOnBackPressedCallback() {
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback is kept across detach, so reattaching while still fullscreen registers it
        // again.
        onBackPressedCallback?.let { activity.onBackPressedDispatcher.addCallback(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The reference is kept on purpose; removeOnBackPressedCallback is what clears it after
        // exit.
        onBackPressedCallback?.remove()
    }

}
