package g3

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Compose's TextUnit helpers (androidx.compose.ui.unit.TextUnitKt) under an obfuscated name: g(n) is n.sp. */
object y_2 {
    fun g(value: Int): TextUnit = value.sp
}
