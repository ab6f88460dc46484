/*
 * Keeps one composable lambda in a singleton that lays out DetailHeaderInfo for the mock detail
 * highlight inside a white Box. Both lambda arguments are empty, so invoking them does nothing.
 * The favourites argument is FavouritesParameters.EMPTY, so no real favourites data is involved.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

// Shared composable lambda instance showing the mock header info on a plain background.
object `ComposableSingletons$DetalHeaderInfoKt` {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(-863560902, false, @Composable {
        // The white background paints the Box area behind the header info, so its look does not
        // depend on what is drawn underneath.
        Box(
                modifier = Modifier.background(color = Color.White)
        ) {
            DetailHeaderInfo(DetailMockData.detailHighlight, {}, {}, FavouritesParameters.EMPTY)
        }
    }) as (Composer, Int) -> Unit
}
