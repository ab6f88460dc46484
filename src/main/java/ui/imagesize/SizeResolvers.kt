package ui.imagesize

/**
 * Return a [SizeResolver] that always returns [size].
 */
fun sizeResolverOf(size: Size2): SizeResolver = FixedSizeResolver(size)
