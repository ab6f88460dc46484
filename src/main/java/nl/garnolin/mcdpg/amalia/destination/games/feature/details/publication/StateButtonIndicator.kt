/*
 * Renders a call-to-action pill for a game publication based on the player's state. Idle and
 * stateless players get the play text in the primary button style, started players get the
 * continue text in the secondary style, and completed players get nothing. The public overload
 * only picks the button theme and string key from the current theme's cta data. The private
 * overload draws the bordered, rounded surface, looks up the localised label and applies the
 * theme's capitalisation. Two previews show the idle and started variants.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun PreviewStateButtonIndicatorIdle() {
    PreviewRoot {
        StateButtonIndicator(PlayerState.Stateful.Idle, TextStyle.Default)
    }
}

@Composable
internal fun PreviewStateButtonIndicatorStarted() {
    PreviewRoot {
        StateButtonIndicator(
            PlayerState.Stateful.Started.WithoutProgress,
            TextStyle.Default
        )
    }
}

@Composable
internal fun StateButtonIndicator(
    playerState: PlayerState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // `apply` makes `primary` and `secondary` below resolve against the current theme's cta button
    // data.
    LocalThemeData.current.cta.apply {
        when (playerState) {
            // Idle and Stateless share the play label, so a player with no tracked state is
            // offered the same action as one who has not begun.
            PlayerState.Stateful.Idle, PlayerState.Stateless -> StateButtonIndicator(
                primary,
                StringKey.Destination.Game.PlayGameCta,
                showAsSkeleton,
                textStyle,
                modifier
            )
            is PlayerState.Stateful.Started -> StateButtonIndicator(
                secondary,
                StringKey.Destination.Game.ContinueGameCta,
                showAsSkeleton,
                textStyle,
                modifier
            )
            is PlayerState.Stateful.Completed -> {}
        }
    }
}

@Composable
private fun StateButtonIndicator(
    buttonThemeData: ButtonThemeData,
    stringKey: StringKey,
    showAsSkeleton: Boolean,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    val background = buttonThemeData.colors.background
    // Border width is fixed at 1dp; only its colour comes from the theme.
    val border = BorderStroke(1.dp, buttonThemeData.colors.border)
    // The theme's corner radius is a plain number read as dp, so a value of 8 yields 8.dp rounded
    // corners.
    val cornerRadius = RoundedCornerShape(buttonThemeData.cornerRadius.dp)
    Surface(
        modifier = modifier.skeleton(showAsSkeleton = showAsSkeleton),
        shape = cornerRadius,
        color = background,
        border = border
    ) {
        // Capitalisation is applied after the localised lookup, so AllCaps uppercases the
        // translated text; Kotlin's `uppercase()` uses the root locale rather than the device
        // locale.
        val text = LocalStringProvider.current.getString(stringKey).run {
            when (buttonThemeData.capitalisation) {
                ButtonThemeData.Capitalisation.AllCaps -> uppercase()
                ButtonThemeData.Capitalisation.NoTransformation -> this
            }
        }
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
            color = buttonThemeData.colors.label,
            style = textStyle,
        )
    }
}
