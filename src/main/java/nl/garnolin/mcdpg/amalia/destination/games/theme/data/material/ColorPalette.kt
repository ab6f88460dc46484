/*
 * Holds the destination's resolved page colours and converts them into a Material 3 ColorScheme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The destination's page colours, resolved for light or dark mode.
 */
data class ColorPalette(
    val isDark: Boolean,
    val primary: Color,
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val titleText: Color,
    val bodyText: Color,
) {
    fun toMaterialColorScheme(): ColorScheme {
        // Starting from the library's dark or light default means every slot not overridden below,
        // such as secondary or error, still comes from the scheme matching isDark.
        val scheme = if (isDark) darkColorScheme() else lightColorScheme()
        // Content on background and on surface both draw with titleText; only onSurfaceVariant
        // takes bodyText.
        return scheme.copy(
            primary = primary,
            background = background,
            onBackground = titleText,
            surface = surface,
            onSurface = titleText,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = bodyText,
        )
    }
}
