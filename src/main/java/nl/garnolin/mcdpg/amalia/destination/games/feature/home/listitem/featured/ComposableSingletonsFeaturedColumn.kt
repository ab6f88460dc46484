/*
 * Holds two composable lambdas, each created once in this object through composableLambdaInstance
 * with a fixed key, that render featuredColumnSwimlanes inside a LazyColumn. The first gives it a
 * Ready state wrapping the mock featured lists and the second the Loading state, and both pass an
 * empty lambda as the last argument.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

object ComposableSingletonsFeaturedColumn {
    // Featured column in its ready state with mock data
    internal var lambda1: @Composable () -> Unit =
        composableLambdaInstance(-818273332, false) @Composable {
            LazyColumn {
                // Here this is the LazyColumn's list scope, which featuredColumnSwimlanes receives
                // so it can add its items.
                featuredColumnSwimlanes(
                    this,
                    HomeListState.Explore.Featured.Ready(data = GamesDestinationMockData.featured),
                    {},
                )
            }
        } as @Composable () -> Unit

    // Featured column in its loading state
    internal var lambda2: @Composable () -> Unit =
        composableLambdaInstance(-593229575, false) @Composable {
            LazyColumn {
                featuredColumnSwimlanes(this, state = HomeListState.Explore.Featured.Loading, {})
            }
        } as @Composable () -> Unit
}
