package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

@Suppress("all")
@PublishedApi
internal object ToolbarSingletons {
    @JvmField
    val lambda1: @Composable () -> Unit = @Composable {
        // Back and link-copy handlers are no-ops, so taps have no effect.
        Toolbar(onBackClick = {}, onLinkCopy = {})
    }
}
