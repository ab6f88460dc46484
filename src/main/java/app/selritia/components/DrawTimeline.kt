package app.selritia.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * A live blog's timeline beside an item: a vertical line through the circle of the item's moment,
 * above it in the top colour and below it in the bottom colour; the newest item's circle gets an
 * outer ring.
 */
fun Modifier.drawTimeline(
    topLineColor: Color,
    bottomLineColor: Color,
    circleColor: Color,
    circleRadius: Dp,
    lineThickness: Dp,
    paddingStart: Dp,
    arcThickness: Dp,
    isOuterCircle: Boolean,
): Modifier = drawBehind {
    val radius = circleRadius.toPx() / 2
    val x = paddingStart.toPx() + radius
    val y = circleRadius.toPx()
    drawLine(topLineColor, Offset(x, 0f), Offset(x, y), lineThickness.toPx())
    drawLine(bottomLineColor, Offset(x, y), Offset(x, size.height), lineThickness.toPx())
    drawCircle(circleColor, radius / 2, Offset(x, y))
    if (isOuterCircle) drawCircle(circleColor, radius, Offset(x, y), style = Stroke(arcThickness.toPx()))
}
