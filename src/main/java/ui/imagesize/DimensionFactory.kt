/*
 * Wraps a pixel count as a Dimension; a count of zero or below throws.
 */
package ui.imagesize

fun ofPixels(px: Int): Dimension.Pixels = Dimension.Pixels(px)
