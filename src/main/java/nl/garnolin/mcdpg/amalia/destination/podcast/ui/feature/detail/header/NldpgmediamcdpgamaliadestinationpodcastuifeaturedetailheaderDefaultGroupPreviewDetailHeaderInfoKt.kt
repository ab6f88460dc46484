package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds PreviewDetailHeaderInfo as one stored composable lambda, so the same function value is
 * reused whenever it runs.
 */
object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeaderInfoKt` {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(615616737, false, @Composable {
        PreviewDetailHeaderInfo()
    }) as (Composer, Int) -> Unit
}
