/*
 * Renders one game as a clickable row, with a 96 dp icon on the left and a column holding the
 * title, subtitle and premium label on the right. Text styles and the premium label resource are
 * read from the current theme data. The same `showAsSkeleton` flag is passed to the icon, both
 * texts and the label, so all of them switch to the placeholder state together. A preview wraps a
 * sample item in `PreviewRoot` for either theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * A featured swimlane item for the games section.
 *
 * @param item The [GameListItem] data to display.
 * @param onItemClick The click callback.
 * @param modifier The component modifier.
 * @param showAsSkeleton Whether to show a placeholder skeleton UI.
 */
@Composable
fun FeaturedSwimlaneItem(
    item: GameListItem,
    onItemClick: (() -> Unit),
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // The theme is read once here, so the title, subtitle and premium label all take their styles
    // from the same source.
    val gameItem = LocalThemeData.current.gameItem
    // The caller's modifier comes first in the chain, so any size or padding it sets applies
    // outside the test tag and the click area.
    Row(
        modifier = modifier
            .testTag("FeaturedSwimlaneItem")
            .clickable(onClick = onItemClick)
    ) {
        GameImage(
            item.icon,
            Modifier
                .size(96.dp)
                .skeleton(showAsSkeleton = showAsSkeleton)
        )
        Column(
            modifier = Modifier.padding(start = 15.dp)
        ) {
            // The title is limited to two lines and sets no overflow, so longer titles are cut off
            // rather than ending in an ellipsis.
            Text(
                text = item.title,
                style = gameItem.textStyles.title,
                modifier = Modifier
                    .skeleton(showAsSkeleton = showAsSkeleton),
                maxLines = 2
            )
            Spacer(modifier = Modifier.size(5.dp))
            // `fillMaxWidth` gives the subtitle the rest of the row's width, so the ellipsis
            // appears after the third line at the row's edge.
            Text(
                text = item.subtitle,
                style = gameItem.textStyles.subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .skeleton(showAsSkeleton = showAsSkeleton),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Spacer(modifier = Modifier.size(5.dp))
            // The label gets both the item's premium flag and the skeleton flag.
            PremiumLabel(
                premiumLabelRes = gameItem.premiumLabelRes,
                isPremium = item.isPremium,
                showAsSkeleton = showAsSkeleton
            )
        }
    }
}

@Composable
@Preview
fun PreviewFeaturedSwimlaneItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        // Sample data with a click handler that does nothing.
        FeaturedSwimlaneItem(
            item = GameListItem(
                gameId = "",
                title = "Game title",
                subtitle = "Game subtitle",
                icon = Image(src = ""),
                isPremium = true
            ),
            onItemClick = {}
        )
    }
}
