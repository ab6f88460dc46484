/*
 * Holds one stored composable lambda that draws PodcastFavouritesInstruction with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPodcastFavouritesInstruction {
  val `lambda-1`: @Composable () -> Unit = { PodcastFavouritesInstruction() }
}
