/*
 * Draws a filled rounded rectangle in a single paint color, with a corner radius that can be
 * switched between a fixed radius and half the view's width. The switch is either immediate or
 * animated. Shape describes the target and getRadius turns it into pixels at draw time.
 * setCornerRadius either assigns the new shape directly or starts a ValueAnimator that rewrites
 * shape on every frame and invalidates the view.
 */
package nl.garnolin.mcdpg.amalia.common.view.morphingbutton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import nl.garnolin.mcdpg.amalia.util.platform.sizeconverter.SizeConverter

class MorphingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    sealed interface Shape {
        object Oval : Shape
        data class RoundedCorners(val radius: Float) : Shape
    }

    companion object {
        const val CORNER_RADIUS_DEFAULT = 16f
        private const val ANIMATION_DURATION = 200L // ms
    }

    private val defaultShape by lazy {
        Shape.RoundedCorners(SizeConverter.dp2px(context, CORNER_RADIUS_DEFAULT).toFloat())
    }

    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
        }
    }
    private var shape: Shape = defaultShape
    private var animation: ValueAnimator? = null

    /**
     * Oval is resolved at call time from the current measuredWidth, so a 300 px wide view gives
     * 150 and a view that has not been measured yet gives 0.
     */
    private fun getRadius(target: Shape): Float {
        return when (target) {
            is Shape.Oval -> measuredWidth / 2f
            is Shape.RoundedCorners -> target.radius
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.drawRoundRect(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat(),
            getRadius(shape),
            getRadius(shape),
            paint
        )
    }

    /**
     * Overridden so the color goes to the paint used by draw; super is not called, so the view's
     * own background is left as it was, and invalidate repaints with the new color.
     */
    override fun setBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setCornerRadius(newShape: Shape, animate: Boolean) {
        if (shape == newShape) return

        // Any running animation is cancelled first so that two animators never write shape at
        // once; the new animation then starts from whatever radius the cancelled one had reached.
        animation?.cancel()
        animation = null

        if (animate) {
            animation = ValueAnimator.ofFloat(getRadius(shape), getRadius(newShape)).apply {
                addUpdateListener {
                    val animatedValue = it.animatedValue as Float
                    // While animating, shape is always RoundedCorners, so an animation ending at
                    // Oval leaves RoundedCorners(width / 2), and a later call passing Oval will
                    // not return early on the equality check.
                    shape = Shape.RoundedCorners(animatedValue)
                    invalidate()
                }
                interpolator = AccelerateDecelerateInterpolator()
                duration = ANIMATION_DURATION
            }
            animation?.start()
        } else {
            shape = newShape
            invalidate()
        }
    }


}
