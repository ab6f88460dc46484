/*
 * Keeps three stored composable lambdas: one draws the favourites instruction, and two place the
 * series favourites carousel inside a LazyColumn using mock home data. The two carousel lambdas
 * differ only in whether the favourites keep their items or have an empty item list.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

internal object ComposableSingletonsPodcastFavouritesCarousel {
  val `lambda-1`: @Composable () -> Unit = { PodcastFavouritesInstruction() }

  val `lambda-2`: @Composable () -> Unit = @Composable {
      LazyColumn {
          // The two 10.dp values and the trailing true are passed by position, so what each
          // controls follows the parameter order of PodcastSeriesFavouritesCarousel.
          PodcastSeriesFavouritesCarousel(
              content = PodcastHomeMockData.favourites,
              10.dp,
              10.dp,
              favouritesParameters = FavouritesParameters.EMPTY,
              true,
          )
      }
  }

  val `lambda-3`: @Composable () -> Unit = @Composable {
      LazyColumn {
          // Mock favourites without any items
          val favourites = PodcastHomeMockData.favourites.copy(
                  items = emptyList(),
              )
          // Apart from the emptied item list, this uses the same arguments as lambda-2.
          PodcastSeriesFavouritesCarousel(
              content = favourites,
              10.dp,
              10.dp,
              favouritesParameters = FavouritesParameters.EMPTY,
              true,
          )
      }
  }
}
