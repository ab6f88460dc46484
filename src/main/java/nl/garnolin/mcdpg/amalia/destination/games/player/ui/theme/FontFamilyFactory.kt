package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/**
 * Factory for creating [FontFamily] from resource ids or default font family.
 *
 * This class is responsible for creating a [FontFamily] instance based on the provided resource ID
 * and a default font family. If a resource ID is provided, it loads the font from the resources,
 * otherwise it returns the default font family.
 */
class FontFamilyFactory {

    /**
     * A null resource id returns default unchanged; otherwise a single-font family is built from
     * that resource.
     */
    fun create(fontRes: Int?, default: FontFamily): FontFamily =
        fontRes?.let { FontFamily(Font(it)) } ?: default
}
