package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * Host theme wrapper for the Game Destination Player UI.
 *
 * This composable establishes the local composition values used across the
 * module: the module-specific [GameDestinationPlayerTheme] and a
 * [StringProvider] for localized UI text.
 *
 * Wrap composable UI that needs access to those locals. Example:
 *
 * GameDestinationPlayerTheme(
 *   theme = myTheme,
 *   stringProvider = myStringProvider
 * ) {
 *   GameDestinationPlayerPage(...)
 * }
 *
 * @param theme The module theme.
 * @param stringProvider Provides localized strings used by the Game Destination Player UI.
 * @param content Composable content which has access to the provided locals.
 */
@Composable
public fun GameDestinationPlayerTheme(
    theme: GameDestinationPlayerTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit
) {
    // MaterialTheme with default arguments, so Material components such as Snackbar use stock
    // Material 3 styling rather than the module theme.
    MaterialTheme {
        // Both locals are provided only to content, so composables outside this wrapper do not see
        // this theme or string provider.
        CompositionLocalProvider(
            LocalGameDestinationPlayerTheme provides theme,
            LocalStringProvider provides stringProvider
        ) {
            content()
        }
    }
}
