package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Invoking this lambda simply calls PreviewDetailHeaderDescriptionText, so any change to that
 * preview shows up here unchanged.
 */
object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeaderDescriptionTextKt` {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(-468595333, false, @Composable {
        PreviewDetailHeaderDescriptionText()
    }) as (Composer, Int) -> Unit
}
