package f0

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Compose foundation-layout's window-insets paddings (androidx.compose.foundation.layout.WindowInsetsPadding_androidKt) under an obfuscated name. */
object s0_2 {
    fun b(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
