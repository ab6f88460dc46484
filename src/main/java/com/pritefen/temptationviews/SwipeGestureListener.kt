/*
 * Turns a GestureDetector fling into one of four directions and hands it to the subclass through
 * onDirectionFling. onFling measures the angle from the fling's first event to its last, and
 * fromAngle sorts that angle into 90-degree sectors. Every other gesture callback does nothing and
 * reports the event as unhandled.
 */
package com.pritefen.temptationviews

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Simplified gesture detector listener that reports flings as a [SwipeDirection].
 */
abstract class SwipeGestureListener : GestureDetector.OnGestureListener {
    /**
     * Whatever this returns becomes onFling's result.
     */
    abstract fun onDirectionFling(direction: SwipeDirection): Boolean

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val angle: Double = angleBetween(e1, e2)
        val direction: SwipeDirection = SwipeDirection.fromAngle(angle)
        return onDirectionFling(direction)
    }

    private fun angleBetween(source: MotionEvent?, target: MotionEvent): Double {
        // Without a first event the start point is taken as (0, 0), so the angle is measured from
        // the view's corner to the last touch.
        val sourceX: Float = source?.x ?: 0f
        val sourceY: Float = source?.y ?: 0f
        return angleBetween(sourceX, sourceY, target)
    }

    private fun angleBetween(sourceX: Float, sourceY: Float, target: MotionEvent): Double {
        val targetX: Float = target.x
        val targetY: Float = target.y
        return angleBetween(sourceX, sourceY, targetX, targetY)
    }

    // Angle of the movement in degrees within [0, 360), counter-clockwise from the positive x axis
    private fun angleBetween(sourceX: Float, sourceY: Float, targetX: Float, targetY: Float): Double {
        // Screen y grows downward, so dy is positive for upward motion, and atan2(dy, -dx) is the
        // usual mathematical angle of the movement in radians, within [-PI, PI].
        val dx = sourceX - targetX
        val dy = sourceY - targetY
        var angle = Math.atan2(dy.toDouble(), -dx.toDouble())
        // Adding PI and, after conversion, another 180 degrees makes a full turn, so the modulo
        // only folds negatives into range: a swipe from (0, 100) to (0, 0) gives 90 degrees, then
        // 270, then 450 % 360 = 90, which is up.
        angle += Math.PI
        angle = angle * 180.0 / Math.PI

        return (angle + 180.0) % 360.0
    }

    enum class SwipeDirection {
        up,
        down,
        left,
        right;

        companion object {
            private fun inRange(angle: Double, init: Float, end: Float): Boolean {
                return angle >= init && angle < end
            }

            /**
             * Sectors include their lower bound only: exactly 45 is up, 135 falls through to left,
             * 225 is down and 315 is right.
             */
            fun fromAngle(angle: Double): SwipeDirection {
                return when {
                    inRange(angle, 45f, 135f) -> up
                    inRange(angle, 0f, 45f) || inRange(angle, 315f, 360f) -> right
                    inRange(angle, 225f, 315f) -> down
                    else -> left
                }
            }
        }
    }
}
