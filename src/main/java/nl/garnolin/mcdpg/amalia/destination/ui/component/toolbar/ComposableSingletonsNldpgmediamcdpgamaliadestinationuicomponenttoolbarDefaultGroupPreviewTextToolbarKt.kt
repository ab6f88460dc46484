/*
 * Holds the composable lambda that draws PreviewTextToolbar for its Showkase browser entry.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.runtime.Composable

internal val previewTextToolbarLambda1: @Composable () -> Unit = {
    PreviewTextToolbar()
}
