/*
 * Wraps content in a Material theme built from ThemeData's colors and typography. It then supplies
 * that ThemeData, a StringProvider and spacing values to descendants through composition locals.
 * Screens must run inside Theme, or reading LocalThemeData throws.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData

@Composable
internal fun Theme(
    themeData: ThemeData,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = themeData.material.colors.toMaterialColorScheme(),
        typography = themeData.material.typography.toMaterialTypography(),
    ) {
        // Nested inside MaterialTheme, so content sees both the Material values and these three
        // locals; they reach only composables below this call.
        CompositionLocalProvider(
            LocalThemeData provides themeData,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides destinationSpacing,
        ) {
            content()
        }
    }
}
