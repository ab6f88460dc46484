/*
 * Keeps a single reusable lambda that draws DetailPageSection with fixed sample data. It is built
 * once when the object initialises, wrapped untracked by composableLambdaInstance, and cast to
 * (Composer, Int) -> Unit so it can be stored as a plain function value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

// Shared composable lambda used by the DetailPageSection preview.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$DetailPageSectionKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1311196681,
            false,
            @Composable {
                // Every input is a constant: mock highlight detail, empty favourites, following
                // set to true and a no-op action handler, so this renders the followed state and
                // actions do nothing.
                DetailPageSection(
                    detail = DetailMockData.detailHighlight,
                    favouritesParameters = FavouritesParameters.EMPTY,
                    isFollowing = true,
                    onAction = {},
                )
            },
        ) as (Composer, Int) -> Unit
}
