/*
 * Draws one recently played game as a rounded card row, with an image on the left and a title and
 * subtitle column beside it. Colours come from the home recently played theme and text styles from
 * the game item theme, both read from LocalThemeData. When showAsSkeleton is true, the image and
 * both texts get the skeleton modifier and the click handler is gated off, so a placeholder card
 * does not react to taps. A preview renders the first sample option once per value from
 * BooleanPreviewProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun RecentlyPlayedItem(
    item: RecentlyPlayedOptionItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val gameItemThemeData = LocalThemeData.current.gameItem
    val homeRecentlyPlayedThemeData = LocalThemeData.current.homeRecentlyPlayed

    // Ties the identity of everything composed inside to the item, so passing an item that is not
    // equal to the previous one starts a fresh subtree instead of reusing remembered state.
    key(item) {
        // Modifier order matters here: clip comes before clickable and background, so the ripple
        // and the fill are both cut to the 10dp corners, and padding comes last so it insets only
        // the content.
        Row(
            modifier = modifier
                .testTag("RecentlyPlayedItem")
                .clip(RoundedCornerShape(10.dp))
                .conditional(!showAsSkeleton) {
                    // Handed to conditional with !showAsSkeleton, so tapping is only wired up for
                    // a real card.
                    clickable(onClick = onClick)
                }
                .background(homeRecentlyPlayedThemeData.colors.itemBackground)
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is held to a fixed 72dp square, so long text changes the row height but
            // never the image size.
            GameImage(
                icon = item.icon,
                modifier = Modifier.size(72.dp).skeleton(showAsSkeleton = showAsSkeleton)
            )

            Spacer(modifier = Modifier.width(15.dp))

            Column {
                // The title is limited to two lines and the subtitle below to three, with overflow
                // cut off by an ellipsis.
                Text(
                    text = item.title,
                    modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                    color = homeRecentlyPlayedThemeData.colors.label,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = gameItemThemeData.textStyles.title
                )

                Spacer(modifier = Modifier.height(2.dp))

                Text(
                    text = item.subtitle,
                    modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                    color = homeRecentlyPlayedThemeData.colors.label,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = gameItemThemeData.textStyles.subtitle
                )
            }
        }
    }
}

@Composable
@Preview(widthDp = 180)
fun PreviewRecentlyPlayedItem(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    PreviewRoot(isDarkTheme) {
        // first() throws if recentlyPlayedOptions is empty, so the preview needs at least one
        // sample option.
        RecentlyPlayedItem(item = LastPlayedSection.recentlyPlayedOptions.first(), onClick = {})
    }
}
