/*
 * Lazily builds one Google Fonts provider backed by Google Play services and shares it with every
 * caller.
 */
package app.leadform

import androidx.compose.ui.text.googlefonts.GoogleFont
import app.R

private val googleFontProvider by lazy {
    GoogleFont.Provider(
        "com.google.android.gms.fonts",
        "com.google.android.gms",
        R.array.com_google_android_gms_fonts_certs
    )
}

fun getGoogleProvider(): GoogleFont.Provider = googleFontProvider
