/*
 * Renders a text call-to-action button whose label and theme follow a game's player state, plus
 * three composables that show it for the started, idle and completed states. PlayButton maps the
 * state to a PlayButtonData pair of theme and string key. It resolves that key through
 * LocalStringProvider and hands the text, theme and click handler to TextCtaButton. The three
 * showcase functions wrap the button in PreviewRoot and read both themes from LocalThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey.Destination
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState.Stateful
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState.Stateless
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun PlayButton(playerState: GamePublicationItem.PlayerState,
                        primaryThemeData: ButtonThemeData,
                        secondaryThemeData: ButtonThemeData,
                        onClick: () -> Unit,
                        modifier: Modifier = Modifier)
{
    // The when is used as an expression, so it must cover every PlayerState; a new subtype stops
    // compilation until it joins a branch. Completed in any form, Idle and Stateless get the
    // primary theme with the play label. Only Started, such as Started.WithoutProgress, gets the
    // secondary theme with the continue label.
    val data = when (playerState) {
        is Stateful.Completed,
        Stateful.Idle,
        Stateless,
        -> PlayButtonData(primaryThemeData, Destination.Game.PlayGameCta)

        is Stateful.Started -> PlayButtonData(secondaryThemeData, Destination.Game.ContinueGameCta)
    }

    // The label is looked up at composition time from the current LocalStringProvider. The
    // "PlayButton" test tag is chained onto the caller's modifier, so any modifiers the caller
    // passed are kept.
    TextCtaButton(
        text = LocalStringProvider.current.getString(data.stringKey),
        buttonThemeData = data.theme,
        onClick = onClick,
        modifier = modifier.testTag("PlayButton")
    )
}

@Composable
fun PreviewPlayButtonStarted()
{
    PreviewRoot {
        // A Started state takes the secondary branch, so this shows the continue label on the
        // secondary CTA theme; the click handler does nothing.
        PlayButton(playerState = Stateful.Started.WithoutProgress,
                   primaryThemeData = LocalThemeData.current.cta.primary,
                   secondaryThemeData = LocalThemeData.current.cta.secondary,
                   onClick = {  })
    }
}

@Composable
fun PreviewPlayButtonIdle()
{
    PreviewRoot {
        // Idle falls into the first branch, showing the play label with the primary CTA theme.
        PlayButton(playerState = Stateful.Idle,
                   primaryThemeData = LocalThemeData.current.cta.primary,
                   secondaryThemeData = LocalThemeData.current.cta.secondary,
                   onClick = {  })
    }
}

@Composable
fun PreviewPlayButtonCompleted()
{
    PreviewRoot {
        // Completed.WithoutResult matches "is Stateful.Completed", so it also shows the play label
        // on the primary theme.
        PlayButton(playerState = Stateful.Completed.WithoutResult,
                   primaryThemeData = LocalThemeData.current.cta.primary,
                   secondaryThemeData = LocalThemeData.current.cta.secondary,
                   onClick = {  })
    }
}
