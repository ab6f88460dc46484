/*
 * Adds one entry to a lazy list that shows a game through the shared CommonGameListItem, padded
 * and width-limited for the bundle page, with an optional divider beneath it. Clicks pass only the
 * game's id to the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds the game as a lazy list item, with a divider below it when [showDivider] is set.
 */
@Suppress("LongMethod")
internal fun LazyListScope.bundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    showDivider: Boolean
) {
    item {
        // This is read inside item, where composition locals are available; the width fraction
        // comes from the bundle page theme, while styling comes from gameItem.
        val dimensions = LocalThemeData.current.bundlePage.dimensions
        CommonGameListItem(
            showAsSkeleton = showAsSkeleton,
            item = gameListItem,
            themeData = LocalThemeData.current.gameItem,
            onItemClick = {
                onGameClick(gameListItem.gameId)
            },
            horizontalPadding = 20.dp,
            modifier = Modifier
                .testTag("BundleGameListItem")
                .fillMaxWidth(dimensions.widthFraction)
        )
        // The divider belongs to the same lazy item, so it scrolls together with its game row.
        if (showDivider) {
            ListItemDivider()
        }
    }
}
