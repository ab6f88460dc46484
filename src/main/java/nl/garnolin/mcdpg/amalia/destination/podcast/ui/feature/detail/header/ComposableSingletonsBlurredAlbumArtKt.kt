/*
 * Keeps one composable lambda in a singleton that draws BlurredAlbumArt at 200 by 200 dp, so every
 * caller reuses that same lambda object.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambda instance for the blurred album art preview content.
object `ComposableSingletons$BlurredAlbumArtKt` {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(527661147, false, @Composable {
        BlurredAlbumArt("", Modifier.size(200.dp))
    }) as (Composer, Int) -> Unit
}
