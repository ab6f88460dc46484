/*
 * Keeps one shared, argument-free composable lambda that renders PreviewFloatingToolbar, exposed
 * as a static JVM field.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable

@Suppress("all")
@PublishedApi
internal object DefaultGroupPreviewFloatingToolbarSingletons {
    @JvmField
    val lambda1: @Composable () -> Unit = @Composable {
        PreviewFloatingToolbar()
    }
}
