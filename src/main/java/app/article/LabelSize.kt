/*
 * Pairs a text size with horizontal and vertical padding in two fixed presets. Label uses textSize
 * for the font size and, scaled, for line height.
 */
package app.article

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.resources2.LabelDefaults

sealed class LabelSize(
    val textSize: TextUnit,
    val horizontalPadding: Dp,
    val verticalPadding: Dp
) {
    data object Small : LabelSize(
        LabelDefaults.smallTextSize,
        LabelDefaults.smallHorizontalPadding,
        LabelDefaults.smallVerticalPadding
    )

    data object Large : LabelSize(
        LabelDefaults.largeTextSize,
        LabelDefaults.largeHorizontalPadding,
        LabelDefaults.largeVerticalPadding
    )
}
