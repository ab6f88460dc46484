/*
 * Wraps content in a MaterialTheme and exposes the given overlay theme and string provider as
 * composition locals, so any composable inside content can read them without receiving them as
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

@Composable
internal fun Theme(
    theme: GameOverlayTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit,
) {
    // MaterialTheme is used with its default colors, typography and shapes.
    MaterialTheme {
        CompositionLocalProvider(
            LocalGameOverlayTheme provides theme,
            LocalStringProvider provides stringProvider
        ) {
            content()
        }
    }
}
