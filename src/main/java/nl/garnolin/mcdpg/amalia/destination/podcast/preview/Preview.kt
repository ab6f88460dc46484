/*
 * Exposes the module-internal PreviewTheme publicly, defaulting to light theme, NL locale and
 * default spacing, so outside callers can wrap content in the podcast theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

/**
 * Wraps [PreviewTheme] with the provided parameters.
 */
@Composable
public fun Preview(
    useDarkTheme: Boolean = false,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
    content: @Composable () -> Unit,
) {
    // Arguments are passed by position, so their order must match PreviewTheme's parameters.
    PreviewTheme(useDarkTheme, locale, destinationSpacing) {
        content()
    }
}
