/*
 * Emits one shared game row per bundle item and turns each row tap into a
 * DynamicBundleGameClickEvent holding the item's zero-based position, its game id and the bundle's
 * tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

@Composable
internal fun DynamicBundleGameListItems(
    dynamicBundle: DynamicTouchPoint.DynamicBundle,
    themeData: GameItemThemeData,
    onGameClick: (DynamicBundleGameClickEvent) -> Unit
) {
    // Each click lambda captures its own index and item, so tapping the third row reports
    // positionIndex 2. An empty items list draws nothing and fires no events.
    dynamicBundle.items.forEachIndexed { index, item ->
        CommonGameListItem(
            item = item,
            themeData = themeData,
            onItemClick = {
                onGameClick(
                    DynamicBundleGameClickEvent(
                        positionIndex = index,
                        gameId = item.gameId,
                        bundleSlug = dynamicBundle.tracking.slug
                    )
                )
            },
            horizontalPadding = 20.dp,
            verticalPadding = 8.dp
        )
    }
}
