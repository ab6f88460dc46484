package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

@Suppress("all")
@PublishedApi
internal object ToolbarSingletons {
    @JvmField
    val lambda1: @Composable () -> Unit = @Composable {
        // Close and share handlers are no-ops, so taps have no effect.
        Toolbar(onClose = {}, onShare = {})
    }
}
