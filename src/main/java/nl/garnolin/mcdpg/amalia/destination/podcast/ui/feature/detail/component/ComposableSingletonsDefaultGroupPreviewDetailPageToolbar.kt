/*
 * Holds one lambda, built once when the object is first accessed, that renders
 * PreviewDetailPageToolbar, so callers share a single instance rather than allocating a new one.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda for the default-group preview of DetailPageToolbar.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailcomponentDefaultGroupPreviewDetailPageToolbarKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(1633005151, false, @Composable {
            // The lambda captures no state and takes no inputs, which is why one shared instance
            // is enough.
            PreviewDetailPageToolbar()
        }) as (Composer, Int) -> Unit
}
