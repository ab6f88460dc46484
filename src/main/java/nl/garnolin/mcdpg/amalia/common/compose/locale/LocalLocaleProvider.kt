/*
 * Provides the locale to Compose through a static composition local, defaulting to the JVM's
 * default Locale.
 */
package nl.garnolin.mcdpg.amalia.common.compose.locale

import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale

val LocalLocaleProvider = staticCompositionLocalOf { Locale.getDefault() }
