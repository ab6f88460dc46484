/*
 * Holds one composable lambda that renders FeaturedSwimlaneItem for the first item of the first
 * mock featured list, with an empty lambda as its last argument.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

object ComposableSingletonsFeaturedSwimlaneItem {
    // First item of the first featured mock list
    internal var lambda1: @Composable () -> Unit =
        composableLambdaInstance(1015341036, false) @Composable {
            FeaturedSwimlaneItem(
                item =
                    GamesDestinationMockData.featured
                        .first()
                        .items
                        .first(),
                { },
            )
        } as @Composable () -> Unit
}
