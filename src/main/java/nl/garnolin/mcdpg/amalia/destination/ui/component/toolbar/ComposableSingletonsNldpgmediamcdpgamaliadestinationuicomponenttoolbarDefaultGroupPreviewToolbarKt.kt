/*
 * Wraps PreviewToolbar in a stored composable lambda so its Showkase entry can draw it.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.runtime.Composable

internal val previewToolbarLambda1: @Composable () -> Unit = {
    PreviewToolbar()
}
