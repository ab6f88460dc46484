/*
 * Holds one composable lambda, built once with the object, that calls PreviewDetailPageContent
 * with no arguments, matching the phone and tablet landscape holders.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContenttabletportrait02Kt` {
    internal val lambda_1: @Composable () -> Unit = {
        PreviewDetailPageContent()
    }
}
