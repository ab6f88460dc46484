/*
 * Interpolates a Point for property animations by blending x and y independently.
 */
package nl.garnolin.mcdpg.amalia.ui.anim

import android.animation.TypeEvaluator
import android.graphics.Point

internal class PointEvaluator : TypeEvaluator<Point> {
    override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
        return Point(evaluate(fraction, startValue.x, endValue.x), evaluate(fraction, startValue.y, endValue.y))
    }

    /**
     * toInt truncates toward zero, so fraction 0.5 from 0 to 3 gives 1.5, which becomes 1.
     */
    private fun evaluate(fraction: Float, start: Int, end: Int) = (start + (end - start) * fraction).toInt()
}
