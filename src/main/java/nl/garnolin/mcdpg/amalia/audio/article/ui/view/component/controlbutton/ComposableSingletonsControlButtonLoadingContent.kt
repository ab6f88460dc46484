package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton

import androidx.compose.runtime.Composable

// Reusable composable lambda instance for the loading content
object `ComposableSingletons$ControlButtonLoadingContentKt` {
    /**
     * Because this is held in a val, every caller gets the same lambda instance.
     */
    internal val lambda1: @Composable () -> Unit = {
        ControlButtonLoadingContent()
    }
}
