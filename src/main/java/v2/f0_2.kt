package v2

import androidx.compose.ui.text.font.FontWeight

/** Compose's androidx.compose.ui.text.font.FontWeight under an obfuscated name; [b] is its companion's weights. */
class f0_2 {
    companion object {
        val b = Weights
    }

    object Weights {
        fun a(): FontWeight = FontWeight.Bold
        fun i(): FontWeight = FontWeight.Normal
        fun l(): FontWeight = FontWeight.SemiBold
    }
}
