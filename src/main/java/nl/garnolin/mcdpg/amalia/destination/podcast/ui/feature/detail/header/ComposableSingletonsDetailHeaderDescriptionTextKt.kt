/*
 * Keeps one composable lambda in a singleton that renders DetailHeaderDescriptionText with the
 * mock highlight's description, giving a fixed sample text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

// Shared composable lambda instance showing the mock highlight description.
object `ComposableSingletons$DetailHeaderDescriptionTextKt` {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(-1203158341, false, @Composable {
        DetailHeaderDescriptionText(DetailMockData.detailHighlight.description)
    }) as (Composer, Int) -> Unit
}
