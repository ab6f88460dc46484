/*
 * Holds one shared composable lambda that renders PreviewFloatingToolbar.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object ComposableSingletonsDefaultGroupPreviewFloatingToolbar {
    /**
     * Created once, with the object.
     */
    val lambda1: @Composable () -> Unit = {
        PreviewFloatingToolbar()
    }
}
