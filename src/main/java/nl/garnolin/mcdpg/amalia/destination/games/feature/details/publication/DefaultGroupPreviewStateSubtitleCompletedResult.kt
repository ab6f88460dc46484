/*
 * Wraps the PreviewStateSubtitleCompletedWithResult composable in a stored lambda so it can be
 * passed as a value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

internal val stateSubtitleCompletedResultPreview: @Composable () -> Unit = {
    PreviewStateSubtitleCompletedWithResult()
}
