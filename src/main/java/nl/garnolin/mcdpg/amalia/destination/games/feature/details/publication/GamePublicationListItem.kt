/*
 * Renders one tappable row for a game publication in a list: a state icon on the left, a text
 * column with title, player-state subtitle and premium label in the middle, and a state-dependent
 * indicator on the right. Text styles and the premium label resource come from the theme read
 * through LocalThemeData. Every child receives the showAsSkeleton flag, so the row can be drawn as
 * a loading placeholder with the same layout. Three preview functions wrap the row in PreviewRoot
 * with fixed sample publications covering the idle, started and completed states, two of them with
 * a long title.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun GamePublicationListItem(
    publication: GamePublicationItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // gameItem supplies the title style and the premium label resource, while cta supplies the
    // text style for the trailing indicator.
    val gameItem = LocalThemeData.current.gameItem
    val cta = LocalThemeData.current.cta

    // The caller's modifier comes first, so its constraints wrap everything else. Clickable is
    // applied before the padding, so the touch area covers the padding as well as the content.
    Row(
        modifier = modifier
            .testTag("GamePublicationListItem")
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // State icon
        StateIcon(
            icon = publication.icon,
            playerState = publication.playerState,
            stateImageSize = 36.dp,
            modifier = Modifier
                .size(72.dp)
                .skeleton(showAsSkeleton = showAsSkeleton),
        )

        // weight(1f) gives this box all the width left after the 72dp icon and the wrap-content
        // indicator. A long title therefore shrinks here instead of pushing the indicator off the
        // row.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Publication title
                Text(
                    text = publication.name,
                    style = gameItem.textStyles.title,
                    modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // Fixed 5dp gaps separate the title, the subtitle and the premium label.
                Spacer(modifier = Modifier.size(5.dp))
                // Subtitle for the player state
                StateSubtitle(
                    playerState = publication.playerState,
                    modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                )
                Spacer(modifier = Modifier.size(5.dp))
                // Arguments are passed by position: the label resource from the theme, the premium
                // flag from the publication, then the skeleton flag.
                PremiumLabel(
                    gameItem.premiumLabelRes,
                    publication.isPremium,
                    showAsSkeleton,
                )
            }
        }
        // wrapContentWidth keeps the indicator at its natural width. The skeleton flag is passed
        // as a parameter here rather than through a skeleton modifier.
        StateButtonIndicator(
            playerState = publication.playerState,
            textStyle = cta.primary.textStyle,
            modifier = Modifier.wrapContentWidth(),
            showAsSkeleton = showAsSkeleton,
        )
    }
}

@Composable
fun PreviewGamePublicationListItemIdle(
    isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme) {
        // The click handler is an empty lambda, so taps in the preview do nothing.
        GamePublicationListItem(
            publication = GamePublicationItem(
                publicationId = "Idle",
                name = "Puzzel van de week",
                icon = Image(""),
                largeIcon = Image(""),
                isPremium = true,
                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                spotlightCompletionText = "",
            ),
            {},
        )
    }
}

@Composable
fun PreviewGamePublicationListItemLongTextStarted(
    isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme) {
        // The long name checks that the title is cut to two lines with an ellipsis while the
        // indicator keeps its width, here in the started state without progress.
        GamePublicationListItem(
            publication = GamePublicationItem(
                publicationId = "Long texts",
                name = "Een super lange titel over de ramen van het stadskantoor in Groningen en de rioleringswerken die daar uitgevoerd worden",
                icon = Image(""),
                largeIcon = Image(""),
                isPremium = false,
                playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
                spotlightCompletionText = "",
            ),
            {},
        )
    }
}

@Composable
fun PreviewGamePublicationListItemLongTextCompl(
    isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme) {
        // Uses the same long title in the completed state without a result, to compare the
        // subtitle and indicator against the started preview.
        GamePublicationListItem(
            publication = GamePublicationItem(
                publicationId = "Long texts CP",
                name = "Een super lange titel over de ramen van het stadskantoor in Groningen en de rioleringswerken die daar uitgevoerd worden",
                icon = Image(""),
                largeIcon = Image(""),
                isPremium = false,
                playerState = GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult,
                spotlightCompletionText = "",
            ),
            {},
        )
    }
}
