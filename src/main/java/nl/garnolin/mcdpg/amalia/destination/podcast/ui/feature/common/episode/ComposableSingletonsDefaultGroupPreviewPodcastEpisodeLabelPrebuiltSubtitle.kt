/*
 * Holds a parameterless composable lambda that only calls
 * PreviewPodcastEpisodeLabelPrebuiltSubtitle, passing it no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

internal val defaultGroupPreviewPodcastEpisodeLabelPrebuiltSubtitleLambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeLabelPrebuiltSubtitle()
}
