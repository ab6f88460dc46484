/*
 * Applies the "lowercase" or "uppercase" case setting to a string and scales text sizes.
 */
package core.ui.util

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

fun String.applyTextCase(textCase: String): String {
    var finalValue = this
    if (textCase == "lowercase") {
        finalValue = finalValue.lowercase()
    } else if (textCase == "uppercase") {
        finalValue = finalValue.uppercase()
    }
    return finalValue
}

fun Float.scaleTextSize(fontSize: TextUnit): TextUnit {
    // For example, 1.5f applied to 12.sp gives 18.sp.
    return (fontSize.value * this).sp
}
