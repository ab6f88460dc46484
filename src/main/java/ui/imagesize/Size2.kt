package ui.imagesize

/** An immutable holder for the [width] and [height] of a rectangular area. */
 class Size2(
     val width: Dimension,
     val height: Dimension
) {
    companion object {
        /** A [Size2] with both the width and height listed as undefined. */
        @JvmField
        val UNDEFINED = Size2(Dimension.Undefined, Dimension.Undefined)
    }

    /** Destructuring declaration for the width of the [Size2]. */
    operator fun component1() = width

    /** Destructuring declaration for the height of the [Size2]. */
    operator fun component2() = height

    /**
     * Pixels compare by px and Undefined is a single object, so sizeOf(100, 200) equals any other
     * 100 by 200 size.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // The order of width and height matters: 100x200 hashes to 3300 and 200x100 to 6300.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }


}
