/*
 * Keeps one composable lambda that shows the news column inside a full-width LazyColumn; the
 * lambda is created once when the object initialises and is reused by every reader of the
 * JvmField.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress(
  "RemoveExplicitTypeArguments",
  "UnnecessaryLambdaCreation",
  "ktlint:standard:function-naming",
  "ktlint:standard:annotation",
  "ktlint:standard:property-naming"
)
internal object ComposableSingletonsNewsItemsColumnKt {
  /** @suppress */
  @JvmField
  public val `lambda-1`: @Composable() () -> Unit = composableLambdaInstance(269685865, false, @Composable {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
      // Passes the Ready news state built from the mock items and a no-op click handler, so the
      // column renders filled entries and taps do nothing.
      newsColumn(HomeListState.Explore.News.Ready(GamesDestinationMockData.newsItems.newsItems), onItemClicked = {})
    }
  }) as @Composable () -> Unit
}
