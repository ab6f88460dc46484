/*
 * Keeps one stored composable lambda whose only job is to render PreviewHomePageContent with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.Composable

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageContentphone11Kt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        PreviewHomePageContent()
    }
}
