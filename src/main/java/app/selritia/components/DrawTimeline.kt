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

/**
 * A recap's timeline beside an item: a circle at the item's top (after [topPadding]) on a
 * vertical line; the first item's line starts at its circle (above it, the line is drawn in the
 * surface colour).
 */
fun Modifier.timelineItemModifier(
    surfaceColor: Color,
    lineColor: Color,
    circleColor: Color,
    topPadding: Dp,
    lineWidth: Dp,
    circleRadius: Dp,
    circleStrokeWidth: Dp,
    isFirst: Boolean,
): Modifier = drawBehind {
    val x = circleRadius.toPx() + circleStrokeWidth.toPx()
    val y = topPadding.toPx() + circleRadius.toPx()
    drawLine(if (isFirst) surfaceColor else lineColor, Offset(x, 0f), Offset(x, y), lineWidth.toPx())
    drawLine(lineColor, Offset(x, y), Offset(x, size.height), lineWidth.toPx())
    drawCircle(surfaceColor, circleRadius.toPx(), Offset(x, y))
    drawCircle(circleColor, circleRadius.toPx(), Offset(x, y), style = Stroke(circleStrokeWidth.toPx()))
}
