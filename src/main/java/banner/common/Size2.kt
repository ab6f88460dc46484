/*
 * Immutable width-and-height value with field-based equality, hashing and a readable string.
 */
package banner.common

class Size2(private val width: Int, private val height: Int) {
    fun getHeight(): Int = height
    fun getWidth(): Int = width

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes width into the hash with 31, so 2x3 gives 65 and 3x2 gives 95, keeping swapped
        // sizes apart.
        return 31 * width + height
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

}
