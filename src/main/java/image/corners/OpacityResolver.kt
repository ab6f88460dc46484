/*
 * Single-method interface deciding an Opacity for a canvas, usable as a lambda.
 */
package image.corners

import android.graphics.Canvas

fun interface OpacityResolver {

    fun resolveOpacity(canvas: Canvas): Opacity
}
