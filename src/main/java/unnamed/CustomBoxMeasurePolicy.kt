/*
 * Measures the children in list order, so the first child's height is known before any other child
 * is measured, then reports a layout whose width is the incoming maximum width.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

// The first child sets the height; the others are limited to that height.
internal object CustomBoxMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children the height stays 0, which gives a zero-height layout.
        var height = 0
        var isFirstMeasurable = true
        val placeables = measurables.map { measurable ->
            val placeable = if (isFirstMeasurable) {
                isFirstMeasurable = false
                val firstPlaceable = measurable.measure(constraints)
                height = firstPlaceable.height
                firstPlaceable
            } else {
                // Only maxHeight changes, so if the first child measured 40 px tall, each later
                // child gets at most 40 px while its width limits stay as given.
                measurable.measure(
                    constraints.copy(
                        maxHeight = height
                    )
                )
            }
            placeable
        }

        return layout(constraints.maxWidth, height, placementBlock = CustomBoxPlacementBlock(placeables))
    }
}
