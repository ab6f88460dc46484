package o0

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable

/** Compose foundation's SelectionContainer under its obfuscated name: its texts can be selected. */
object y_2 {
    @Composable
    fun b(content: @Composable () -> Unit) = SelectionContainer(content = content)
}
