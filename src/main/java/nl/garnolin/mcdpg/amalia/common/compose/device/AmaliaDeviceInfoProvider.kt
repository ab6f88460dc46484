/*
 * Derives device info from the current Android configuration and exposes it to the content
 * subtree. It reads LocalConfiguration, so a rotation or resize recomposes it. Descendants read
 * the result via LocalAmaliaDeviceInfo.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration

@Composable
internal fun AmaliaDeviceInfoProvider(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    // Square and undefined orientations both fall through to Portrait.
    val orientation = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        AmaliaDeviceOrientation.Landscape
    } else {
        AmaliaDeviceOrientation.Portrait
    }
    // A 600dp width counts as tablet; rotating a 400x700 phone makes it one.
    val isTablet = configuration.screenWidthDp >= 600
    val amaliaDeviceInfo = AmaliaDeviceInfo(orientation, isTablet)
    CompositionLocalProvider(LocalAmaliaDeviceInfo provides amaliaDeviceInfo) {
        content()
    }
}
