/*
 * Picks a size bucket from screen dimensions and provides it through LocalAmaliaDeviceSize.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration

@Composable
internal fun AmaliaDeviceSizeProvider(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    // Landscape uses the longer side and portrait the shorter, so 411x891 gives 891 landscape, 411
    // portrait.
    val deviceSize = when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> maxOf(configuration.screenWidthDp, configuration.screenHeightDp)
        else -> minOf(configuration.screenWidthDp, configuration.screenHeightDp)
    }
    // Largest breakpoint not above deviceSize wins: 891 gives Large, 411 gives Small.
    val amaliaDeviceSize = AmaliaDeviceSize.values().sortedByDescending { it.breakpointPx }
        .firstOrNull { deviceSize >= it.breakpointPx } ?: AmaliaDeviceSize.Small
    CompositionLocalProvider(LocalAmaliaDeviceSize provides amaliaDeviceSize) {
        content()
    }
}
