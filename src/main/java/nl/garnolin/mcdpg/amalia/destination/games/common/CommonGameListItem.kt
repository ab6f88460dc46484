/*
 * Lays out one clickable game row: an 80 dp tall image on the left, then a column with the title,
 * the subtitle and a premium label, all styled from GameItemThemeData. The same layout also serves
 * as a loading placeholder. When showAsSkeleton is true, the image, both texts and the label get
 * the skeleton flag, while the item's data is still passed through. Callers set the horizontal
 * padding, and the vertical padding defaults to 15 dp.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

@Composable
internal fun CommonGameListItem(
    item: GameListItem,
    themeData: GameItemThemeData,
    onItemClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    verticalPadding: Dp = 15.dp
) {
    // clickable comes before both padding calls, so the tap area includes the padded margins. For
    // example, with horizontalPadding of 16 dp, a tap inside either 16 dp edge still fires
    // onItemClick.
    Row(
        modifier = modifier
            .clickable(onClick = onItemClick)
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        GameImage(
            item.icon,
            modifier = Modifier
                .height(80.dp)
                .skeleton(showAsSkeleton = showAsSkeleton)
        )

        // The 15 dp start padding sets the gap between the image and the text column.
        Column(
            modifier = Modifier.padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The title is capped at two lines without an ellipsis, unlike the subtitle below, so
            // a longer title is simply clipped at the line limit.
            Text(
                modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                maxLines = 2,
                text = item.title,
                style = themeData.textStyles.title
            )

            // Fixed 5 dp gaps separate the title, subtitle and label, both here and in the spacer
            // further down.
            Spacer(modifier = Modifier.height(5.dp))

            Text(
                modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                text = item.subtitle,
                style = themeData.textStyles.subtitle
            )

            Spacer(modifier = Modifier.height(5.dp))

            // PremiumLabel is always called, with the item's isPremium flag passed in. The 5 dp
            // spacer above it is added whatever that flag's value.
            PremiumLabel(
                premiumLabelRes = themeData.premiumLabelRes,
                isPremium = item.isPremium,
                showAsSkeleton = showAsSkeleton
            )
        }
    }
}

@Composable
fun PreviewListItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme = isDarkTheme) { }
}
