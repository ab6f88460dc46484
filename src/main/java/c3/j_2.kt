package c3

import androidx.compose.ui.text.style.TextAlign

/** Compose's androidx.compose.ui.text.style.TextAlign under an obfuscated name; [b] is its companion's values. */
class j_2 {
    companion object {
        val b = Values
    }

    object Values {
        fun a(): TextAlign = TextAlign.Center
    }
}
