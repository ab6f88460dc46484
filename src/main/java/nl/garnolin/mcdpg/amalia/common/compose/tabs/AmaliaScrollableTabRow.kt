package nl.garnolin.mcdpg.amalia.common.compose.tabs

import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

private val ScrollableTabRowPadding = 52.dp

/**
 * Wrapper for a [ScrollableTabRow] that gives every tab an equal share of the row's width less
 * its edge padding, as long as the measured tab widths together are smaller than that width.
 */
@Composable
public fun <T> AmaliaScrollableTabRow(
    items: List<T>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.containerColor,
    contentColor: Color = TabRowDefaults.contentColor,
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        with(TabRowDefaults) {
            // selectedTabIndex must be a valid index into items, or this lookup fails.
            SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
            )
        }
    },
    divider: @Composable () -> Unit = @Composable { HorizontalDivider() },
    tab: @Composable (index: Int, item: T, selected: Boolean, modifier: Modifier) -> Unit
) {
    // Row width in pixels, 0 until the row is first positioned.
    var size by remember { mutableStateOf(0f) }
    var tabSizes by remember { mutableStateOf<Map<Int, Float>>(emptyMap()) }
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.onGloballyPositioned { coordinates ->
            size = coordinates.size.width.toFloat()
        },
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider
    ) {
        items.forEachIndexed { index, item ->
            val density = LocalDensity.current
            val selected = selectedTabIndex == index
            // Before the row is measured, size is 0, so the available width is 0 and 0 < 0 is false,
            // so tabs first lay out at their natural width.
            val availableWidth = (size - 2 * with(density) { edgePadding.toPx() }).coerceAtLeast(0f)
            val showWidth = (tabSizes.values.sum() < availableWidth)
            val tabModifier = Modifier
                .conditional(showWidth) {
                    // Width is in pixels; for example, 1080 px left after edge padding with 4 items
                    // gives each tab 270 px, converted to dp.
                    width(with(density) { (availableWidth / items.size).toDp() })
                }
                .onGloballyPositioned { coordinates ->
                    if (!tabSizes.containsKey(index)) {
                        tabSizes = tabSizes + (index to coordinates.size.width.toFloat())
                    }
                }
            tab(index, item, selected, tabModifier)
        }
    }
}
