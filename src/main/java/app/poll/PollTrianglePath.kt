package app.poll

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.tan

// Outline of the header badge: straight left edge, right edge slanted by 20 degrees.
internal object PollTrianglePath : Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        // This is the horizontal run of a 20 degree slant over the full height. For a height of
        // 40, x is about 40 × 0.364 ≈ 14.6.
        val x = (size.height * tan(Math.toRadians(20.0))).toFloat()

        path.apply {
            moveTo(0F, size.height)
            lineTo(0F, 0F)
            lineTo(size.width, 0F)
            // The bottom-right corner sits x inside the right edge, which produces the slant.
            lineTo(size.width - x, size.height)
            lineTo(x, size.height)
        }
    }
}
