/*
 * Holds one composable lambda, built once with the object, that calls PreviewDetailPageContent
 * with no arguments, the same body as the other two preview holders.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContentphone0Kt` {
    internal val lambda_1: @Composable () -> Unit = {
        PreviewDetailPageContent()
    }
}
