package ui.imagesize

/**
 * Return a [Size2] defined using [width] and [height] pixels.
 */
fun sizeOf(width: Int, height: Int) = Size2(ofPixels(width), ofPixels(height))

/** Return 'true' if both dimensions of this size are undefined. */
val Size2.isOriginal get() = this == Size2.UNDEFINED
