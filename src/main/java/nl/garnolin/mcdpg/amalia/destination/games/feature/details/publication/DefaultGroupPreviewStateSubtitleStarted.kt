/*
 * Wraps the PreviewStateSubtitleStarted composable in a stored lambda usable as a value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable

internal val stateSubtitleStartedPreview: @Composable () -> Unit = {
    PreviewStateSubtitleStarted()
}
