/*
 * Produces a new bitmap holding the input scaled with Scale.FILL and centred, drawn inside a
 * rounded rectangle whose four corners each take their own radius. computeTargetSize picks the
 * output dimensions from the requested Size2. transform then draws the input through a
 * BitmapShader whose matrix applies the scale and centring offset. Only the area inside the
 * rounded path is painted, so the area outside it stays transparent. Equality, hash and cache key
 * depend on the four radii alone, so instances with the same radii are interchangeable.
 */
package image.corners

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.createBitmap
import bitmaps.resolveConfig
import scaling.ScaleCalculator
import ui.imagesize.Dimension
import ui.imagesize.Scale
import ui.imagesize.Size2
import ui.imagesize.SizeFactory
import kotlin.math.roundToInt

class RoundedCorners(
    private val topLeft: Float,
    private val topRight: Float,
    private val bottomLeft: Float,
    private val bottomRight: Float
) : Transformation {

    /**
     * Negative radii fail at construction; a zero radius gives a square corner.
     */
    init {
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) { "All radii must be >= 0." }
    }

    /**
     * Uniform-radius shortcut; the single value is still checked by init.
     */
    constructor(radius: Float) : this(radius, radius, radius, radius)

    /**
     * Class name plus radii in constructor order, e.g. RoundedCorners(8f) ends in
     * -8.0,8.0,8.0,8.0.
     */
    override fun getCacheKey() = "${RoundedCorners::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    /**
     * Uses the input's own size for an original-size request, exact pixels when both sides are in
     * pixels, and otherwise the input scaled by ScaleCalculator against whichever side is in
     * pixels.
     */
    private fun computeTargetSize(input: Bitmap, size: Size2): Pair<Int, Int> {
        if (SizeFactory.isOriginal(size)) {
            return input.width to input.height
        }

        val dimensionWidth = size.width
        val dimensionHeight = size.height

        if (dimensionWidth is Dimension.Pixels && dimensionHeight is Dimension.Pixels) {
            return dimensionWidth.pixels to dimensionHeight.pixels
        }

        // Int.MIN_VALUE marks a dimension that is not given in pixels.
        val scale = ScaleCalculator.calculateScale(
            width = input.width,
            height = input.height,
            dstWidth = if (dimensionWidth is Dimension.Pixels) dimensionWidth.pixels else Int.MIN_VALUE,
            dstHeight = if (dimensionHeight is Dimension.Pixels) dimensionHeight.pixels else Int.MIN_VALUE,
            scale = Scale.FILL
        )

        // Example: a scale of 0.5 on a 300x200 input gives a 150x100 output.
        return (scale * input.width).roundToInt() to (scale * input.height).roundToInt()
    }

    override suspend fun transform(input: Bitmap, size: Size2): Bitmap {
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        val (targetWidth, targetHeight) = computeTargetSize(input, size)

        val output = createBitmap(
            width = targetWidth,
            height = targetHeight,
            config = input.resolveConfig()
        )
        val canvas = Canvas(output)
        // Ensures pixels outside the rounded path end up fully transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Draw the source bitmap within the bounds of the canvas.
        val matrix = Matrix()
        // The scale is recomputed against the final target size, since the size may have come
        // straight from the requested pixels.
        val scale =
            ScaleCalculator.calculateScale(
                width = input.width,
                height = input.height,
                dstWidth = targetWidth,
                dstHeight = targetHeight,
                scale = Scale.FILL
            ).toFloat()
        // Centring offset, e.g. target 100 wide and input 200 wide at scale 1.0 gives dx = (100 -
        // 200) / 2 = -50, so equal amounts fall off each side.
        val dx = (targetWidth - input.width * scale) / 2f
        val dy = (targetHeight - input.height * scale) / 2f
        matrix.setTranslate(dx, dy)
        // preScale applies the scale before the translation, so dx and dy are in output pixels
        // rather than source pixels.
        matrix.preScale(scale, scale)

        // CLAMP repeats edge pixels wherever the scaled image does not reach the output bounds.
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(matrix)
        }

        // addRoundRect takes x,y radius pairs clockwise from the top left, so bottomRight comes
        // before bottomLeft; each corner uses equal x and y radii.
        val radi = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )

        // Covers the whole output, since the canvas draws into that bitmap.
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val roundRectPath = Path().apply { addRoundRect(rect, radi, Path.Direction.CW) }
        canvas.drawPath(roundRectPath, paint)

        return output
    }

    /**
     * Matches the cache key: another RoundedCorners with the same four radii.
     */
    override fun equals(other: Any?) = other is RoundedCorners &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight

    /**
     * Combines the same four radii that equals compares, using the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
