/*
 * Declares the composition local for ThemeData, whose default throws when no Theme provided it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Static local: providing a different themeData recomposes the whole subtree instead of tracking
 * individual readers.
 */
internal val LocalThemeData = staticCompositionLocalOf<ThemeData> {
    throw AmaliaIllegalStateException("CompositionLocal ThemeData not present - should be provided during theme setup")
}
