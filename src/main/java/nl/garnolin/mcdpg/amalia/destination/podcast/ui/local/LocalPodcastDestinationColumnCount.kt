/*
 * Turns the current device size into a grid column count and provides it to its content. The
 * provider reads LocalAmaliaDeviceSize, so it must be nested inside whatever supplies that local.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Reading this with no provider above it throws instead of giving a default count.
 */
val LocalPodcastDestinationColumnCount = staticCompositionLocalOf<Int> {
    throw AmaliaIllegalStateException("LocalVideoDestinationColumnCount not provided.")
}

@Composable
fun PodcastDestinationColumnCountProvider(
    content: @Composable () -> Unit
) {
    val size = LocalAmaliaDeviceSize.current
    // The when covers every size with no else branch, so Large, for example, gives 4 columns.
    val columnCount = when (size) {
        AmaliaDeviceSize.Small -> 2
        AmaliaDeviceSize.Medium -> 3
        AmaliaDeviceSize.Large -> 4
        AmaliaDeviceSize.ExtraLarge -> 6
    }
    CompositionLocalProvider(
        LocalPodcastDestinationColumnCount provides columnCount
    ) {
        content()
    }
}
