/*
 * Draws a game publication as a centered column: a clickable state icon, an optional premium
 * label, an optional title, and then content that depends on the player state. Spotlight and
 * game-item theme values come from LocalThemeData, and each part passes showAsSkeleton to the
 * skeleton modifier. StateContent picks what goes under the header, either a play button or
 * completion text. The preview functions wrap PreviewRoot with a dark-theme flag from
 * BooleanPreviewProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState.Stateful
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState.Stateless
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData

/**
 * onPlayClick is wired to two places, the icon's clickable modifier and the play button drawn by
 * StateContent.
 */
@Composable
internal fun GamePublicationSpotlight(
    publication: GamePublicationItem,
    isTitleVisible: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Both theme groups are read once per composition and shared by the header parts below.
    val theme = LocalThemeData.current.spotlight
    val gameItem = LocalThemeData.current.gameItem

    Column(
        modifier = modifier.testTag("GamePublicationSpotlight"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon box uses the full spotlight image size, and the state image gets half of it.
        // For example, a size of 120 gives a 120 dp box and a 60 dp state image.
        StateIcon(
            icon = publication.largeIcon,
            playerState = publication.playerState,
            stateImageSize = (theme.image.size / 2).dp,
            modifier = Modifier
                .size(theme.image.size.dp)
                .clickable(onClick = onPlayClick)
                .skeleton(showAsSkeleton = showAsSkeleton),
        )

        // The premium label has a fixed 84 by 25 dp size and its own 15 dp gap above it, so it
        // adds no space when the publication is not premium.
        if (publication.isPremium) {
            Spacer(modifier = Modifier.size(15.dp))
            Image(
                imageVector = ImageVector.vectorResource(id = gameItem.premiumLabelRes),
                contentDescription = "Premium Label",
                modifier = Modifier.size(width = 84.dp, height = 25.dp),
            )
        }

        // Hiding the title also drops its 15 dp spacer, so the state content moves up directly
        // under the icon or the label.
        if (isTitleVisible) {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = publication.name,
                modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
                style = theme.textStyles.title,
                fontSize = 20.sp,
            )
        }

        // This always runs after the header, whether or not the title or premium label is shown.
        StateContent(publication, theme, showAsSkeleton, onPlayClick)
    }
}

@Composable
private fun StateContent(
    item: GamePublicationItem,
    data: SpotlightThemeData,
    showAsSkeleton: Boolean,
    onPlayClick: () -> Unit,
) {
    // Stateless, Idle and every Started variant share the play-button layout, and Completed
    // variants show text instead. Any other state draws nothing below the header.
    when (val state = item.playerState) {
        Stateless, Stateful.Idle, is Stateful.Started -> {
            // Only the Progress subtype of Started adds startedText. Other started states go
            // straight to the button.
            if (state is Stateful.Started.Progress) {
                Spacer(modifier = Modifier.size(15.dp))
                Text(
                    state.startedText,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .padding(horizontal = 20.dp)
                        .skeleton(showAsSkeleton = showAsSkeleton),
                    textAlign = TextAlign.Start,
                    style = data.textStyles.subtitle,
                )
            }

            Spacer(modifier = Modifier.size(15.dp))

            // The whole player state is passed on, with both the primary and secondary CTA theme
            // data, so the button has what it needs to style itself for that state.
            PlayButton(
                playerState = item.playerState,
                primaryThemeData = LocalThemeData.current.cta.primary,
                secondaryThemeData = LocalThemeData.current.cta.secondary,
                onClick = onPlayClick,
                modifier = Modifier.skeleton(showAsSkeleton = showAsSkeleton),
            )
        }
        is Stateful.Completed -> {
            Spacer(modifier = Modifier.size(15.dp))
            // spotlightCompletionText comes from the item, not the state, so every Completed
            // variant shows it.
            Text(
                item.spotlightCompletionText,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .skeleton(showAsSkeleton = showAsSkeleton),
                textAlign = TextAlign.Start,
                style = data.textStyles.subtitle,
            )

            // Only a Result adds a second line, completionText, drawn in the theme's completed
            // subtitle color.
            if (state is Stateful.Completed.Result) {
                Text(
                    state.completionText,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 5.dp)
                        .skeleton(showAsSkeleton = showAsSkeleton),
                    color = LocalThemeData.current.gameState.subtitle.colors.completed,
                    textAlign = TextAlign.Start,
                    style = data.textStyles.subtitle,
                )
            }
        }
        else -> {}
    }
}

/**
 * PreviewRoot gets the isDarkTheme value supplied by BooleanPreviewProvider, one render per
 * provided value.
 */
@Composable
fun PreviewGamePublicationSpotlight(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
    }
}

/**
 * This preview takes the same dark-theme parameter from BooleanPreviewProvider as the one above.
 */
@Composable
fun PreviewGamePublicationSpotlightCompleted(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
    }
}

/**
 * This preview also takes its dark-theme flag from BooleanPreviewProvider.
 */
@Composable
fun PreviewGamePublicationSpotlightStarted(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
    }
}
