/*
 * Holds device info for descendants; reading it with no provider above throws.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Static local: changing the provided value recomposes the whole provided subtree.
 */
internal val LocalAmaliaDeviceInfo: ProvidableCompositionLocal<AmaliaDeviceInfo> = staticCompositionLocalOf {
    throw AmaliaIllegalStateException("LocalAmaliaDeviceInfo not provided")
}
