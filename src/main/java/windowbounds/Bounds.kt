/*
 * Holds the four edges of a rectangle as an immutable value with field-by-field equality, and
 * converts to and from android.graphics.Rect.
 */
package windowbounds

import android.graphics.Rect

internal class Bounds(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    /**
     * Returns a new Rect on each call, so changing it leaves this object unchanged.
     */
    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Bounds

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Edges 1, 2, 3, 4 hash to ((1*31+2)*31+3)*31+4 = 31810, and equal bounds always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "${javaClass.simpleName} { [$left,$top,$right,$bottom] }"
    }
}
