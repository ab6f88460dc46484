/*
 * Hosts a short-lived toast-style card that slides down from above its resting place, waits, and
 * slides back out. showToaster adds the child, then schedules showRunnable after one second and
 * dismissRunnable after ten. One ObjectAnimator plays forward to show and in reverse to dismiss,
 * and its end listener clears the children and hides the card. An upward fling on the child, or a
 * "dismissTemptationView" broadcast received while attached, starts the same dismissal early.
 */
package com.pritefen.temptationviews

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.pritefen.extension2.dpToPx
import java.util.concurrent.TimeUnit

class ToasterContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val showDelayMillis: Long = TimeUnit.SECONDS.toMillis(1)
    /**
     * Equals 250 ms, used for both the slide in and the reverse slide out.
     */
    private val animDurationMillis: Long = TimeUnit.MILLISECONDS.toMillis(250)
    private val dismissDelayMillis: Long = TimeUnit.SECONDS.toMillis(10)

    private val animator by lazy {
        resources.run {
            // Translation runs from -100dp (hidden above) to 75dp (shown), converted to pixels
            // with this view's resources.
            val minTranslation: Float = -dpToPx(100f)
            val maxTranslation: Float = dpToPx(75f)

            ObjectAnimator.ofFloat(
                this@ToasterContainer,
                "translationY", minTranslation, maxTranslation
            ).apply {
                duration = animDurationMillis
                interpolator = AccelerateInterpolator()
            }
        }
    }

    private val gestureDetector by lazy {
        GestureDetectorCompat(
            context,
            object : SwipeGestureListener() {
                override fun onDirectionFling(direction: SwipeDirection): Boolean {
                    // Every fling is consumed, but only an upward one dismisses.
                    if (direction === SwipeDirection.up) {
                        dismiss()
                    }
                    return true
                }
            })
    }

    /**
     * View.getHandler is null while the view is not attached, so posting or removing callbacks
     * then does nothing, and a toaster shown before attach stays GONE.
     */
    private val safeHandler: Handler?
        get() = handler

    private val showRunnable = Runnable {
        visibility = VISIBLE
        animator.start()
    }

    private val dismissRunnable = Runnable { dismiss() }

    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            hideIfVisible()
        }
    }

    init {
        // Stays hidden until showRunnable runs.
        visibility = GONE
    }

    private fun hideIfVisible() {
        if (visibility == VISIBLE) {
            dismiss()
        }
    }

    private fun dismiss() {
        // Cancel this toaster's pending show/dismiss actions so nothing will overlap with the
        // dismissal flow
        safeHandler?.removeCallbacks(showRunnable)
        safeHandler?.removeCallbacks(dismissRunnable)

        // The end callback removes all animator listeners, so this one does not fire again when
        // the animator next plays forward to show content.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                removeAllViews()
                visibility = GONE
                animator.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = Unit
        })

        // Reversing moves the card from 75dp back to -100dp; only after that do the children go
        // away and the card turn GONE.
        animator.reverse()
    }

    fun showToaster(toasterView: View) {
        addView(toasterView)

        // Touches on the child go through the gesture detector, and its return value decides
        // whether the child consumes the event.
        toasterView.setOnTouchListener { _, e -> gestureDetector.onTouchEvent(e) }

        safeHandler?.postDelayed(showRunnable, showDelayMillis)

        safeHandler?.postDelayed(dismissRunnable, dismissDelayMillis)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered here and unregistered in onDetachedFromWindow; RECEIVER_NOT_EXPORTED stops
        // broadcasts from other apps from reaching the receiver.
        val intentFilter = IntentFilter("dismissTemptationView")
        ContextCompat.registerReceiver(
            context,
            dismissReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(dismissReceiver)
    }
}
