/*
 * Picks the subtitle text and colour for a publication's player state and draws them in the
 * theme's subtitle style. Fixed states use localised strings from LocalStringProvider, while the
 * Progress and Result states carry their own text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * A publication's state under its name: not played yet, the progress (or paused), the result (or
 * completed), in the game state theme's colour for that state; nothing for a stateless one.
 */
@Composable
internal fun StateSubtitle(
    playerState: PlayerState,
    modifier: Modifier = Modifier,
) {
    val subtitle = LocalThemeData.current.gameState.subtitle
    val strings = LocalStringProvider.current
    // Each branch yields a text-to-colour Pair that is destructured here, except for Stateless.
    val (text, color) = when (playerState) {
        // Stateless returns from the composable before Text is reached, so nothing is emitted and
        // no space is taken.
        PlayerState.Stateless -> return
        PlayerState.Stateful.Idle -> strings.getString(StringKey.Destination.Game.NotPlayedYetSubtitle) to subtitle.colors.idle
        // Started without progress reads as paused. Both Started cases share the started colour,
        // and both Completed cases share the completed colour, whether they carry their own text
        // or a fixed string.
        PlayerState.Stateful.Started.WithoutProgress -> strings.getString(StringKey.Destination.Game.PausedSubtitle) to subtitle.colors.started
        is PlayerState.Stateful.Started.Progress -> playerState.startedText to subtitle.colors.started
        PlayerState.Stateful.Completed.WithoutResult -> strings.getString(StringKey.Destination.Game.CompletedSubtitle) to subtitle.colors.completed
        is PlayerState.Stateful.Completed.Result -> playerState.completionText to subtitle.colors.completed
    }
    Text(text = text, modifier = modifier, color = color, style = subtitle.textStyle)
}
