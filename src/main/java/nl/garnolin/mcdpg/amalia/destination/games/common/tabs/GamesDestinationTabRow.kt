/*
 * Draws a scrollable tab row kept in step with a pager. The pager's current page picks the
 * selected tab and places the underline indicator, and tapping a tab animates the pager to that
 * tab's index. Each item's title and coach mark come from caller-supplied producers, and coach
 * marks default to disabled. The indicator stays hidden at first, then slides in after a delay.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.tabs.AmaliaScrollableTabRow
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData

/**
 * Items are expected to match the pager's pages one-to-one, because the indicator looks up
 * tabPositions by the pager's current page index.
 */
@Composable
internal fun <T> GamesDestinationTabRow(
    variantPagerState: PagerState,
    items: List<T>,
    titleProducer: (T) -> String,
    coachMarkProducer: (T) -> AmaliaCoachMarkProperties = { AmaliaCoachMarkProperties.Disabled },
) {
    // Both the tab colours and the palette come from the games theme provided through the
    // composition local.
    val tabs: TabsThemeData = LocalThemeData.current.tabs
    val colors: ColorPalette = LocalThemeData.current.material.colors
    // This scope is bound to the composition, so any scroll animation a tab click has started is
    // cancelled once the row leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()

    AmaliaScrollableTabRow(
        items = items,
        selectedTabIndex = variantPagerState.currentPage,
        modifier = Modifier
            .background(colors.background)
            .padding(horizontal = 20.dp),
        containerColor = colors.background,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            // The indicator slides in only after a short delay
            var isIndicatorVisible by remember { mutableStateOf(false) }
            LaunchedEffect(null) {
                // The constant null key makes this effect run once while the indicator stays
                // composed, so changing pages does not restart the delay.
                delay(Constants.tabIndicatorSlideInDelay)
                // Turning this on starts the enter animation, which begins at half the indicator's
                // width; an 80px indicator starts 40px right of its final spot.
                isIndicatorVisible = true
            }
            AnimatedVisibility(
                visible = isIndicatorVisible,
                enter = slideInHorizontally(initialOffsetX = { it / 2 }),
                exit = fadeOut(),
            ) {
                // tabIndicatorOffset is a Modifier extension declared inside TabRowDefaults, so it
                // can only be reached within this scope.
                with(TabRowDefaults) {
                    SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[variantPagerState.currentPage]),
                        color = tabs.selected.colors.underline,
                    )
                }
            }
        },
        tab = { index, item, selected, modifier ->
            GamesDestinationTab(
                index = index,
                title = titleProducer(item),
                coachMarkData = coachMarkProducer(item),
                isSelected = selected,
                onClick = { scope.launch { variantPagerState.animateScrollToPage(index) } },
                modifier = modifier,
            )
        },
    )
}
