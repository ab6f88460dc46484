/*
 * Holds the composable lambda that draws PreviewImageToolbar for its Showkase browser entry.
 */
package nl.garnolin.mcdpg.amalia.destination.ui.component.toolbar

import androidx.compose.runtime.Composable

internal val previewImageToolbarLambda1: @Composable () -> Unit = {
    PreviewImageToolbar()
}
