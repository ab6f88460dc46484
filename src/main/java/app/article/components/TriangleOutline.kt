/*
 * Draws a triangle pointing up within a shape's bounds.
 */
package app.article.components

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

object TriangleOutline {
    fun buildTrianglePath(path: Path, size: Size, layoutDirection: LayoutDirection) {
        path.apply {
            // For an 8 by 8 size, the path goes from apex (4, 0) to (8, 8), then to (0, 8).
            moveTo(size.width / 2f, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
        }
    }
}
