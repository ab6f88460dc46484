/*
 * Adds one lazy-list entry for a game inside a bundle. The entry is a CommonGameListItem followed
 * by a divider. Its width and padding come from the theme's homeGameBundles dimensions. A click
 * reports the item's gameId to onGameClick.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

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
 * An extension on LazyListScope, so it must be called from a lazy list's content builder; each
 * call adds exactly one item.
 */
internal fun LazyListScope.gameBundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
) {
    item {
        // Both theme reads happen inside the item lambda, because LocalThemeData.current needs a
        // composable context and must be provided higher in the tree.
        val dimensions = LocalThemeData.current.homeGameBundles.dimensions
        val bundleItemTheme = LocalThemeData.current.gameItem
        CommonGameListItem(
            modifier = Modifier
                .testTag(tag = "ShortBundleGameListItem")
                .fillMaxWidth(fraction = dimensions.widthFraction),
            item = gameListItem,
            horizontalPadding = dimensions.horizontalPaddingDp.dp,
            themeData = bundleItemTheme,
            onItemClick = { onGameClick(gameListItem.gameId) },
            showAsSkeleton = showAsSkeleton,
        )
        // The divider sits in the same item as the row, so it scrolls with it and follows every
        // game, the last one too.
        ListItemDivider()
    }
}
