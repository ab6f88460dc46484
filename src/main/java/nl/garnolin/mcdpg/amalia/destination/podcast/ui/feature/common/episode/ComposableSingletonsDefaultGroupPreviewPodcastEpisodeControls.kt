/*
 * Stores a parameterless composable lambda whose only work is calling
 * PreviewPodcastEpisodeControls.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

internal val defaultGroupPreviewPodcastEpisodeControlsLambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeControls()
}
