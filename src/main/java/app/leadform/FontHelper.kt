/*
 * Resolves a font name to a Compose FontFamily. It prefers a font file bundled in the app's assets
 * and otherwise falls back to a downloadable Google Font. The asset folder is shared state set
 * through setFontLocation, and each buildFontFamily call reads it, so set it before fonts are
 * built.
 */
package app.leadform

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

object FontHelper {
    private var fontLocation: String? = null

    @Composable
    fun buildFontFamily(context: Context, font: String): FontFamily {
        // A null or empty location falls back to the "fonts" asset folder.
        val fontLocation = fontLocation?.ifEmpty { null } ?: "fonts"
        val systemFonts = context.assets.list(fontLocation)
        // The name must equal an asset file name exactly, extension included; any other name is
        // requested as a Google Font family.
        return if (systemFonts != null && systemFonts.contains(font)) {
            FontFamily(Font("$fontLocation/$font", context.assets))
        } else {
            createProvider(font)
        }
    }

    private fun createProvider(font: String, provider: GoogleFont.Provider = getGoogleProvider()): FontFamily {
        return FontFamily(Font(GoogleFont(font), provider))
    }

    fun setFontLocation(fontLocationsAndroid: String?) {
        fontLocation = fontLocationsAndroid
    }
}
