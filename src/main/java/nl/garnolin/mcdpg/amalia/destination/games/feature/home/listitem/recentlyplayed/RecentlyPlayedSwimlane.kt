/*
 * Shows a home-screen section of recently played games as a titled horizontal row.
 * recentlyPlayedSwimlane turns the section state into a visibility flag, a skeleton flag and a
 * list of entries, then adds at most one lazy-list item that holds the private
 * RecentlyPlayedSwimlane. That composable reads its colors and sizes from LocalThemeData, draws a
 * header above a HomeSwimlane, and renders each entry through RecentlyPlayedItem. A click reports
 * the entry's gameId together with its position in the row.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Preview with three entries from RecentlyPlayedSkeletonData, drawn as normal content because
 * showAsSkeleton is false.
 */
@Composable
internal fun PreviewRecentlyPlayedSwimlane(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        RecentlyPlayedSwimlane(
            items = RecentlyPlayedSkeletonData.getItems(3),
            showAsSkeleton = false,
            onGameClick = {}
        )
    }
}

/**
 * Preview with a single entry, to check how the row lays out when it holds only one card.
 */
@Composable
internal fun PreviewRecentlyPlayedSwimlaneSingleItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        RecentlyPlayedSwimlane(
            items = RecentlyPlayedSkeletonData.getItems(1),
            showAsSkeleton = false,
            onGameClick = {}
        )
    }
}

/**
 * Handles no loading or empty state itself: the caller decides whether it is shown, and
 * showAsSkeleton is only handed on to each RecentlyPlayedItem.
 */
@Composable
private fun RecentlyPlayedSwimlane(
    items: ImmutableList<RecentlyPlayedOptionItem>,
    showAsSkeleton: Boolean,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val recentlyPlayedThemeData = LocalThemeData.current.homeRecentlyPlayed

    // The caller's modifier comes first, so its constraints apply before the full-width background
    // and the 20 dp vertical padding.
    val rootModifier = modifier
        .fillMaxWidth()
        .background(recentlyPlayedThemeData.colors.background)
        .padding(vertical = 20.dp)

    Column(
        modifier = rootModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val sectionTheme = LocalThemeData.current.section

        // The header uses the same width fraction and horizontal padding as the row, so its text
        // lines up with the first card's start padding.
        Text(
            provideString(StringKey.Destination.Game.RecentlyPlayedHeader),
            modifier = Modifier
                .fillMaxWidth(recentlyPlayedThemeData.dimensions.widthFraction)
                .padding(horizontal = recentlyPlayedThemeData.dimensions.horizontalPaddingDp.dp)
                .padding(bottom = 5.dp),
            style = sectionTheme.textStyles.title,
            color = recentlyPlayedThemeData.colors.label
        )
        Spacer(modifier = Modifier.height(10.dp))

        // contentPadding adds the theme padding only at the end, because each card already carries
        // that amount as start padding; with 16 dp this gives 16 dp before the first card, between
        // cards and after the last one.
        HomeSwimlane(
            items = items,
            widthFraction = recentlyPlayedThemeData.dimensions.widthFraction,
            isLastItemMaxWidth = recentlyPlayedThemeData.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("RecentlyPlayedSwimlane"),
            contentPadding = PaddingValues(end = recentlyPlayedThemeData.dimensions.horizontalPaddingDp.dp)
        ) { index, item, itemModifier ->
            val itemSize = 320.dp
            // Width is set before padding, so the padding sits inside the 320 dp; with 16 dp start
            // padding the card content is 304 dp wide.
            val itemModifierRecentlyPlayed = itemModifier
                .width(itemSize)
                .padding(start = recentlyPlayedThemeData.dimensions.horizontalPaddingDp.dp)
                .padding(vertical = 5.dp)

            RecentlyPlayedItem(
                item = item,
                onClick = { onGameClick(RecentlyPlayedGameClickEvent(item.gameId, index)) },
                modifier = itemModifierRecentlyPlayed,
                showAsSkeleton = showAsSkeleton
            )
        }
    }
}

internal fun LazyListScope.recentlyPlayedSwimlane(
    recentlyPlayed: HomeListState.Explore.RecentlyPlayed,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Idle hides the section, and its items fall back to the RecentlyPlayedStateData default.
    // Loading(count = 2) shows two placeholder cards, and a count of 0 hides the section. Ready
    // hides the section when its list is empty.
    val stateData = when (recentlyPlayed) {
        HomeListState.Explore.RecentlyPlayed.Idle -> RecentlyPlayedStateData(
            isVisible = false,
            showAsSkeleton = false
        )

        is HomeListState.Explore.RecentlyPlayed.Loading -> RecentlyPlayedStateData(
            isVisible = recentlyPlayed.count > 0,
            showAsSkeleton = true,
            items = RecentlyPlayedSkeletonData.getItems(recentlyPlayed.count)
        )

        is HomeListState.Explore.RecentlyPlayed.Ready -> RecentlyPlayedStateData(
            isVisible = recentlyPlayed.items.isNotEmpty(),
            showAsSkeleton = false,
            items = recentlyPlayed.items
        )
    }

    // When hidden, no lazy item is added at all, so the list keeps no empty slot for this section.
    if (stateData.isVisible) {
        item {
            RecentlyPlayedSwimlane(stateData.items, stateData.showAsSkeleton, onGameClick, modifier)
        }
    }
}
