/*
 * Turns module font settings into a Compose FontFamily: a single Resource yields a one-font
 * family, while a Family converts every listed resource the same way.
 */
package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

@Suppress("MagicNumber")
private fun AmaliaModuleSettingsFont.Resource.toFont(): Font {
    // Compose's FontWeight rejects weights outside 1..1000, so the raw weight must stay in that
    // range.
    return Font(resId, FontWeight(weight), when (style) {
        AmaliaModuleSettingsFont.AmaliaFontStyle.Normal -> FontStyle.Normal
        AmaliaModuleSettingsFont.AmaliaFontStyle.Italic -> FontStyle.Italic
    })
}

internal fun AmaliaModuleSettingsFont.toFontFamily(): FontFamily {
    return when (this) {
        is AmaliaModuleSettingsFont.Resource -> FontFamily(toFont())
        is AmaliaModuleSettingsFont.Family -> FontFamily(fonts.map { it.toFont() })
    }
}
