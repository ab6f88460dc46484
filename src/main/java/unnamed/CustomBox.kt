/*
 * Lays out content with the shared custom box measure policy, which sizes the box by its first
 * child and stacks all children at the top-left corner.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

@Composable
fun CustomBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = customBoxMeasurePolicy()
    )
}

fun customBoxMeasurePolicy(): MeasurePolicy = CustomBoxMeasurePolicy
