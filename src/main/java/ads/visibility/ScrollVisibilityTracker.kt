/*
 * Fires a callback once, when an ad container scrolls to within dp margins of the visible screen.
 * Construction registers for attach-state and lifecycle events. Attaching to a window hooks the
 * view tree's scroll listener and posts an immediate check. The first check that lands in range
 * removes the listeners and invokes the callback. Lifecycle destruction tears everything down.
 */
package ads.visibility

import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ads.container.AdContainerView
import banner.common.DefaultDpPixelConverter
import banner.common.DpPixelConverter

import resources.SystemResources

import java.lang.ref.WeakReference

/**
 * Utility class to track scroll events of scrollable containers.
 */
internal class ScrollVisibilityTracker(
    adContainerView: AdContainerView,
    private val thresholdDown: Int,
    private val thresholdUp: Int,
    private val lifecycle: Lifecycle,
    private val onThresholdHit: () -> Unit,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
    private val screenInfo: ScreenInfo = ScreenInfo(SystemResources())
) : ViewTreeObserver.OnScrollChangedListener,
    View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    /**
     * Guards against a second invocation when onScrollChanged runs again after the listeners are
     * gone, such as a still-pending posted check.
     */
    private var notified = false
    private val container: AdContainerView?
        get() = containerRef.get()

    private val containerRef = WeakReference(adContainerView)

    private var observer: ViewTreeObserver? = null

    private fun removeListeners() {
        container?.removeOnAttachStateChangeListener(this)
        observer?.removeOnScrollChangedListener(this)
    }

    /**
     * Example: a top at -300 px with a height of 250 gives 50, so the bottom edge is 50 px above
     * the screen top. A negative value means the bottom is still below the top.
     */
    private fun computeBottomOffset(topScreenY: Int, view: View): Int = -topScreenY - view.height

    private fun computeTopOffset(screenLocationTopY: Int): Int {
        val screenHeight = screenInfo.screenHeight

        // Example: a top at Y 2100 on a 1920 px screen gives 180 px below the bottom edge. Zero or
        // less means the top is already on screen.
        return screenLocationTopY - screenHeight
    }

    private fun isAtScreenTop(screenLocationTopY: Int): Boolean = screenLocationTopY == 0

    private fun isInThresholdRange(view: View): Boolean {
        // Screen top is origin, smaller Y is more at top
        val screenLocationTopY = screenInfo.getScreenTopY(view)

        if (isAtScreenTop(screenLocationTopY)) {
            return false
        }

        val context = view.context
        val thresholdDownPx = dpPixelConverter.dpToPixels(context, thresholdDown)
        val thresholdUpPx = dpPixelConverter.dpToPixels(context, thresholdUp)

        // Distance of the view's top below the bottom of the screen
        val topOffset = computeTopOffset(screenLocationTopY)
        // Distance of the view's bottom above the top of the screen
        val bottomOffset = computeBottomOffset(screenLocationTopY, view)

        // Both margins must hold. If thresholdDown converts to 300 px, a top 180 px below the
        // screen passes, while a top 400 px below fails.
        val isVisible = topOffset < thresholdDownPx && bottomOffset < thresholdUpPx

        return isVisible
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeListeners()
        containerRef.clear()
        lifecycle.removeObserver(this)
    }

    override fun onScrollChanged() {
        container?.let { container ->
            if (isInThresholdRange(container)) {
                // Listeners are dropped on every in-range hit before the notified check, so no
                // further scroll checks run.
                removeListeners()

                // Make sure onThresholdHit is invoked only once
                if (!notified) {
                    notified = true
                    onThresholdHit()
                }
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        observer = container?.viewTreeObserver
        observer?.addOnScrollChangedListener(this)
        // Posting queues an initial check on the UI thread, so a container that is already in
        // range fires without any scroll.
        container?.post {
            onScrollChanged()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        removeListeners()
    }

    companion object {
        fun create(
            adContainerView: AdContainerView,
            marginTop: Int,
            marginBottom: Int,
            lifecycle: Lifecycle,
            onThresholdHit: () -> Unit
        ): ScrollVisibilityTracker {
            return ScrollVisibilityTracker(
                adContainerView, marginTop, marginBottom, lifecycle, onThresholdHit
            )
        }
    }

    init {
        container?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }
}
