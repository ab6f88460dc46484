/*
 * Stores one composable lambda that only calls PreviewHomePageContent; its body is identical to
 * the two holders above.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.Composable

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContenttabletportrait13Kt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        PreviewHomePageContent()
    }
}
