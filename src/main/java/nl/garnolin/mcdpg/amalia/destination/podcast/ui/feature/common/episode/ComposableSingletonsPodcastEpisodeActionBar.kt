/*
 * Renders PodcastEpisodeActionBar with a list of five actions, three Button variants then two Text
 * variants, each given an empty lambda, in fixed order.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

internal val podcastEpisodeActionBarLambda1: @Composable () -> Unit = {
    PodcastEpisodeActionBar(
        listOf(
            PodcastEpisodeAction.Button.AddBookmark {},
            PodcastEpisodeAction.Button.RemoveBookmark {},
            PodcastEpisodeAction.Button.Share {},
            PodcastEpisodeAction.Text.OpenSeries {},
            PodcastEpisodeAction.Text.ResetProgress {},
        ),
    )
}
