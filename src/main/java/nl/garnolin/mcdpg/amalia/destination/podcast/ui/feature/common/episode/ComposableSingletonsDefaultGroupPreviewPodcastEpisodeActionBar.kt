/*
 * Stores a parameterless composable lambda whose only work is calling
 * PreviewPodcastEpisodeActionBar.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

internal val defaultGroupPreviewPodcastEpisodeActionBarLambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeActionBar()
}
