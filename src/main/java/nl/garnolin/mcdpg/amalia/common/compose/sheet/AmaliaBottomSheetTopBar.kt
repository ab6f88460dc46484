/*
 * Draws the sheet's top bar: a pill-shaped drag handle centred horizontally, with caller-supplied
 * actions aligned to the right edge. Equal weights on the left spacer and the action row keep the
 * handle in the middle however wide the actions are. The bar is capped at 56dp high.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

private val DragHandleWidth = 40.dp
private val DragHandleHeight = 4.dp
private val DragHandleTopPadding = 10.dp
private val TopBarHeight = 56.dp

@Composable
internal fun AmaliaBottomSheetTopBar(
    colors: AmaliaBottomSheetColors,
    actions: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = TopBarHeight),
    ) {
        // This spacer balances the weighted action row. Without it the handle would shift left.
        Spacer(Modifier.weight(1f))
        // The handle takes the Row's default top alignment, so its 10dp top padding fixes its
        // distance from the bar's top.
        HandleIcon(
            color = colors.dragHandleColor,
            modifier = Modifier.padding(top = DragHandleTopPadding),
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Actions run in RowScope and are packed toward the end. Wide actions are limited to
            // half the width left over by the handle.
            actions()
        }
    }
}

@Composable
private fun HandleIcon(color: Color, modifier: Modifier = Modifier) {
    Box(
        modifier
            .size(DragHandleWidth, DragHandleHeight)
            .background(color, RoundedCornerShape(percent = 100)),
    )
}

@Preview
@Composable
fun PreviewAmaliaBottomSheetTopBar() {
    // Renders with default colors and no actions, so only the handle shows.
    AmaliaBottomSheetTopBar(
        colors = AmaliaBottomSheetDefaults.colors(),
        actions = {},
    )
}
