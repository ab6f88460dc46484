/*
 * Composition local carrying the current screen size category to composables.
 */
package nl.garnolin.mcdpg.amalia.compose.screensize

import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/**
 * It is static with no usable default, so reading it outside a provider throws, and a changed
 * value recomposes the whole provided subtree.
 */
internal val LocalScreenSizeCategory =
    staticCompositionLocalOf<ScreenSizeCategory> {
        throw AmaliaIllegalStateException("CompositionLocal LocalScreenSizeCategory not present - should be provided during root setup")
    }
