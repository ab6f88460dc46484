package y0

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** Compose Material 3's MaterialTheme (androidx.compose.material3.MaterialThemeKt) under an obfuscated name. */
object g1_2 {
    @Composable
    fun a(content: @Composable () -> Unit) = MaterialTheme(content = content)
}
