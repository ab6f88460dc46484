/*
 * Stores one composable lambda that only calls PreviewHomePageContent, so every invocation reuses
 * a single shared instance.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.Composable

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContenttabletlandscape12Kt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        PreviewHomePageContent()
    }
}
