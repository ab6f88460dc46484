package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

@Suppress("ALL")
object ComposableSingletonsPodcastEpisodeCarouselKt {

  // Preview content: a lazy column holding the episode carousel built from mock data.
  internal var lambda1: @Composable () -> Unit = {
    LazyColumn {
      // Runs inside the LazyColumn builder, which is not a composable context, so this call must
      // work within LazyListScope.
      PodcastEpisodeCarousel(
        PodcastHomeMockData.episodeList,
        10.dp,
        10.dp,
        true,
        {}
      )
    }
  }
}
