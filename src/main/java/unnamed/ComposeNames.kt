package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/** Compose's Color.White under the obfuscated getter name that the collection quote calls. */
internal fun Color.Companion.j(): Color = White

/** Compose's TextAlign.Center under its obfuscated getter name (the quote is centred). */
internal fun TextAlign.Companion.a(): TextAlign = Center

/** Compose's TextAlign.Start under its obfuscated getter name (a top list's subtitle). */
internal fun TextAlign.Companion.f(): TextAlign = Start

/** Compose's FontWeight.Bold under its obfuscated getter name (the quotee's name). */
internal fun FontWeight.Companion.e(): FontWeight = Bold
