/*
 * Holds the size bucket; reading it with no provider above throws.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Static, so a new size recomposes everything under its provider.
 */
internal val LocalAmaliaDeviceSize = staticCompositionLocalOf<AmaliaDeviceSize> {
    throw AmaliaIllegalStateException(
        "CompositionLocal LocalAmaliaDeviceSize not present - should be provided during root setup",
    )
}
