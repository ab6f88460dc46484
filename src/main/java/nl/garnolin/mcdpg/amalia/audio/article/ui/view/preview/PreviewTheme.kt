/*
 * Builds a string provider for the locale and a preview theme for the dark flag, then hands both
 * to Theme around the content.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.Theme
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewTheme(
    isDarkTheme: Boolean,
    locale: AmaliaSdkLocale,
    content: @Composable () -> Unit
) {
    val stringProviderFactory = remember { StringProviderFactory() }
    // Keyed on locale, so a new locale rebuilds the provider while the factory is kept across
    // recompositions.
    val stringProvider = remember(locale) {
        stringProviderFactory.createFromLocale(locale)
    }

    Theme(
        PreviewThemeProvider.create(isDarkTheme),
        stringProvider
    ) {
        content()
    }
}
