/*
 * Holds two composable lambdas that render FeaturedSwimlane from the first mock featured list, as
 * real content rather than a skeleton and with an empty lambda as the last argument.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

object ComposableSingletonsFeaturedSwimlane {
    // First featured mock list
    internal var lambda1: @Composable () -> Unit =
        composableLambdaInstance(1284070476, false) @Composable {
            FeaturedSwimlane(
                gameList = GamesDestinationMockData.featured.first(),
                showAsSkeleton = false,
                { },
            )
        } as @Composable () -> Unit

    // First featured mock list reduced to a single item
    internal var lambda2: @Composable () -> Unit =
        composableLambdaInstance(1532625511, false) @Composable {
            with(GamesDestinationMockData.featured.first()) {
                FeaturedSwimlane(
                    gameList = this.copy(items = listOf(items.first()).toImmutableList()),
                    showAsSkeleton = false,
                    { },
                )
            }
        } as @Composable () -> Unit
}
