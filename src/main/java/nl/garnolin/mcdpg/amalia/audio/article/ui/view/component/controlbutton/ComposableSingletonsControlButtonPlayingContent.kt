package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.runtime.Composable

// Reusable composable lambda instance for the playing content
object `ComposableSingletons$ControlButtonPlayingContentKt` {
    /**
     * Because this is held in a val, every caller gets the same lambda instance.
     */
    internal val lambda1: @Composable () -> Unit = {
        ControlButtonPlayingContent()
    }
}
