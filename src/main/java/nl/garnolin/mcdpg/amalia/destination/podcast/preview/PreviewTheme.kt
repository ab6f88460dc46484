package nl.garnolin.mcdpg.amalia.destination.podcast.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkLocale

/**
 * Applies the podcast destination [Theme] with default theme data and label style,
 * so it can be wrapped around Composables only.
 *
 * @param useDarkTheme a boolean that indicates to which theme data the [PreviewTheme] should try to resolve
 * @param locale the [AmaliaSdkLocale] used for localization resolving
 * @param destinationSpacing the [AmaliaDestinationSpacing] provided to the content
 * @param content the composable content to be shown in this preview theme
 */
@Composable
internal fun PreviewTheme(
    useDarkTheme: Boolean,
    locale: AmaliaSdkLocale,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    // Remembered without keys, so one factory serves every locale this preview shows.
    val stringProviderFactory = remember { StringProviderFactory() }
    // Keyed on locale, so a new string provider is built only when the locale changes and is
    // reused across other recompositions.
    val stringProvider = remember(locale) { stringProviderFactory.createFromLocale(locale) }

    // Theme data and label style are not remembered, so they are created again on each
    // recomposition.
    Theme(
        themeData = ThemeProvider.createThemeData(useDarkTheme),
        premiumLabelStyle = PremiumLabelStyleProvider.create(),
        stringProvider = stringProvider,
        destinationSpacing = destinationSpacing,
    ) {
        content()
    }
}
