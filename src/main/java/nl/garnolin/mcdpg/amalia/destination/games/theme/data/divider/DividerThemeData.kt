package nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * The colour of the lines between list items.
 */
data class DividerThemeData(val color: Color) {
    class Factory {
        fun create(colors: ColorPalette): DividerThemeData = DividerThemeData(colors.surfaceVariant)
    }
}
