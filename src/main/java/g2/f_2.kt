package g2

import androidx.compose.ui.layout.ContentScale

/** Compose's androidx.compose.ui.layout.ContentScale under an obfuscated name; [a] is its companion's values. */
class f_2 {
    companion object {
        val a = Values
    }

    object Values {
        fun e(): ContentScale = ContentScale.Inside
    }
}
