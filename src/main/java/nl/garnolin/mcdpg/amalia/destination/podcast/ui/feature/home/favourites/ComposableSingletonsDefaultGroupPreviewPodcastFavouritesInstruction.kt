/*
 * Holds one stored composable lambda that renders PreviewPodcastFavouritesInstruction with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDefaultGroupPreviewPodcastFavouritesInstruction {
  val `lambda-1`: @Composable () -> Unit = { PreviewPodcastFavouritesInstruction() }
}
