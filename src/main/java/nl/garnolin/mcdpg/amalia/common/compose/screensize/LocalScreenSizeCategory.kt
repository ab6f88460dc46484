/*
 * Composition local that carries the screen size category. It has no default, so reading it
 * without a provider throws AmaliaIllegalStateException. Because it is static, giving it a new
 * value recomposes the whole provided subtree.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalScreenSizeCategory: ProvidableCompositionLocal<ScreenSizeCategory> = staticCompositionLocalOf {
    throw AmaliaIllegalStateException("CompositionLocal LocalScreenSizeCategory not present - should be provided during root setup")
}
