/*
 * Makes the given colors, typography and string provider available to content through
 * LocalGameContainerColors, LocalGameContainerTypography and LocalStringProvider. All three are
 * set in a single CompositionLocalProvider inside the lambda passed to g1_2.a, so they reach only
 * content composed within that lambda.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

import y0.g1_2

@Composable
internal fun Theme(
    colors: GameContainerColors,
    typography: GameContainerTypography,
    stringProvider: StringProvider,
    content: @Composable () -> Unit,
) {
    g1_2.a(
        content = {
            CompositionLocalProvider(
                values = arrayOf(
                    LocalGameContainerColors provides colors,
                    LocalGameContainerTypography provides typography,
                    LocalStringProvider provides stringProvider,
                ),
                content = content,
            )
        },
    )
}
