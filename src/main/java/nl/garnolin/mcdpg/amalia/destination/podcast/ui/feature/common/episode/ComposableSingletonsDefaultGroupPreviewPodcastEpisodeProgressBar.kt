/*
 * Keeps one top-level composable lambda that only calls PreviewPodcastEpisodeProgressBar with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

internal val defaultGroupPreviewPodcastEpisodeProgressBarLambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeProgressBar()
}
