/*
 * Wraps PreviewBlurredAlbumArt in one shared composable lambda, so that preview can be invoked
 * through a stored function of Composer and Int.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewBlurredAlbumArtKt` {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(1511146517, false, @Composable {
        PreviewBlurredAlbumArt()
    }) as (Composer, Int) -> Unit
}
