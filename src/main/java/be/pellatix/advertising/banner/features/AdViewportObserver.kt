/*
 * Watches an AdContainer during scrolling and calls onThresholdHit at most once, when the
 * container's top falls inside a band set by two dp thresholds. Attaching the container registers
 * a scroll listener on its ViewTreeObserver and posts an immediate check. A detach, a hit or
 * lifecycle destruction each unregister. The container is held weakly, so this observer does not
 * keep the view alive.
 */
package be.pellatix.advertising.banner.features

import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.view.AdContainer

import screen.ScreenInfo

import java.lang.ref.WeakReference

import core.DefaultDpPixelConverter
import core.DpPixelConverter

import display.ScreenInfoSource

internal class AdViewportObserver(
    adContainerView: AdContainer,
    private val thresholdDown: Int,
    private val thresholdUp: Int,
    private val lifecycle: Lifecycle,
    private val onThresholdHit: () -> Unit,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
    private val screenInfo: ScreenInfo = ScreenInfo(ScreenInfoSource()),
) : ViewTreeObserver.OnScrollChangedListener,
    View.OnAttachStateChangeListener,
    DefaultLifecycleObserver {
    private val containerRef = WeakReference(adContainerView)
    /**
     * Kept so unregister removes the scroll listener from the same observer instance it was added
     * to.
     */
    private var viewTreeObserver: ViewTreeObserver? = null
    /**
     * Guards against a repeat callback if scroll events arrive before unregistering takes effect.
     */
    private var hasFired = false

    companion object Factory {
        fun create(
            adContainerView: AdContainer,
            thresholdDown: Int,
            thresholdUp: Int,
            lifecycle: Lifecycle,
            onThresholdHit: () -> Unit,
        ) = AdViewportObserver(
            adContainerView = adContainerView,
            thresholdDown = thresholdDown,
            thresholdUp = thresholdUp,
            lifecycle = lifecycle,
            onThresholdHit = onThresholdHit,
        )
    }

    private fun unregister() {
        containerRef.get()?.removeOnAttachStateChangeListener(this)
        viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    init {
        containerRef.get()?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }

    private fun isInViewport(view: View): Boolean {
        val screenLocationTopY = screenInfo.locationTop(view)
        // A top of exactly zero counts as outside the band, before any threshold is checked.
        if (isAtTop(screenLocationTopY)) return false

        view.context.let {
            val thresholdDownInPx = dpPixelConverter.toPixels(it, thresholdDown)
            val thresholdUpInPx = dpPixelConverter.toPixels(it, thresholdUp)

            // Example: with a top at 500 px, a top inset of 50 and thresholdDown at 400 px, the
            // distance is 450, which is not below 400, so the check fails.
            val isWithinTopBoundary = getDistanceFromTop(screenLocationTopY) < thresholdDownInPx
            val isWithinBottomBoundary = getDistanceBelowViewport(screenLocationTopY, view) < thresholdUpInPx

            return isWithinTopBoundary && isWithinBottomBoundary
        }
    }

    private fun isAtTop(screenLocationTopY: Int) = screenLocationTopY == 0

    /**
     * This is how far the container's bottom sits above the screen top. A top at -250 with height
     * 100 gives 150. A container lower on screen gives a negative value, which passes any
     * non-negative threshold.
     */
    private fun getDistanceBelowViewport(screenLocationTopY: Int, view: View) = (0 - screenLocationTopY) - view.height

    private fun getDistanceFromTop(screenLocationTopY: Int) = screenLocationTopY - screenInfo.topInset()

    private fun getContainer(): AdContainer? = containerRef.get()

    override fun onScrollChanged() {
        getContainer()
            ?.takeIf { isInViewport(it) }
            ?.also {
                // Listeners are removed on the first hit, so no later scroll event reaches this
                // observer.
                unregister()
                if (!hasFired) {
                    hasFired = true
                    onThresholdHit()
                }
            }
    }

    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = getContainer()?.viewTreeObserver?.apply {
            addOnScrollChangedListener(this@AdViewportObserver)
        }

        // Posting defers the first check until after layout, so a container that is already in the
        // band fires without any scroll.
        getContainer()
            ?.post { onScrollChanged() }
    }

    override fun onViewDetachedFromWindow(v: View) = unregister()

    override fun onDestroy(owner: LifecycleOwner) {
        unregister()
        // Clearing the reference makes any late callback find no container and do nothing.
        containerRef.clear()
        lifecycle.removeObserver(this)
    }
}
