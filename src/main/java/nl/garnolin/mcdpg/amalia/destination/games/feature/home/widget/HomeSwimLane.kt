package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Creates a reusable swimlane component given a list of items of type [ITEM].
 * @param items  items shown in the swimlane.
 * @param widthFraction percentage of the screen that the items should take horizontally.
 * @param isLastItemMaxWidth whether the last item of the lane should take the max available width, so that it still is perfectly centered.
 * @param modifier the modifier of the swimlane [LazyRow].
 * @param contentPadding the padding of the swimlane.
 * @param itemContent the composable to display as an item in the swimlane.
 */
@Composable
fun <ITEM> HomeSwimlane(
    items: List<ITEM>,
    widthFraction: Float,
    isLastItemMaxWidth: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (Int, ITEM, Modifier) -> Unit,
) {
    // Only the last item writes this on positioning, so it holds the width of the last item
    // in the lane. It starts at 0, which makes the first end spacer screen width minus offset.
    var lastItemWidthPx by remember { mutableIntStateOf(0) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding,
    ) {
        // The start gap centres the first card. For example, a 400dp screen at 0.8 gives (400 *
        // 0.2) / 2 = 40dp.
        val startSpacerWidth = (screenWidth * (1 - widthFraction)) / 2
        // Cards are capped at the smaller of 320dp and this value, so narrow screens still show
        // the next card.
        val screenWidth80percent = screenWidth.times(0.8f)
        startSpacerItem(startSpacerWidth)
        itemsIndexed(
            items = items,
        ) { index, item ->
            itemContent(
                index,
                item,
                Modifier
                    .widthIn(max = minOf(MAX_GAME_CARD_WIDTH.dp, screenWidth80percent))
                    .onGloballyPositioned { if (index == items.lastIndex) lastItemWidthPx = it.size.width },
            )
        }
        endSpacerItem(screenWidth, startSpacerWidth, lastItemWidthPx, isLastItemMaxWidth)
    }
}

private const val MAX_GAME_CARD_WIDTH = 320

private fun LazyListScope.startSpacerItem(startSpacerWidth: Dp) {
    item {
        Spacer(Modifier.width(startSpacerWidth))
    }
}

private fun LazyListScope.endSpacerItem(
    screenWidth: Dp,
    offset: Dp,
    lastItemWidthPx: Int,
    isLastItemMaxWidth: Boolean,
) {
    item {
        val density = LocalDensity.current
        val width =
            if (isLastItemMaxWidth) {
                // The end spacer fills what remains so the last card can scroll to the centre. For
                // example, a 400dp screen with a 40dp offset and a 320dp card gives 400 - 320 - 40
                // = 40dp.
                screenWidth - with(density) { lastItemWidthPx.toDp() } - offset
            } else {
                // Without max width, the end gap mirrors the start gap.
                offset
            }
        Spacer(Modifier.width(width))
    }
}
