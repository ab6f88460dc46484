package app.selritia.components

import androidx.compose.runtime.Composable

/**
 * One shared instance, so the divider lambda stays identical across recompositions.
 */
object SelriTiaTabsSingletons {
    // Empty content, used as the tab row divider
    val tabs: @Composable (() -> Unit) = { }
}
