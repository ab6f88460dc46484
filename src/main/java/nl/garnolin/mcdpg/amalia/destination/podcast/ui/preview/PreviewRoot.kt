/*
 * Wraps preview content in the destination's `Theme` with every input fixed except the theme type,
 * so a preview only picks Light or another type, e.g. one given by `ThemePreviewProvider`.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import java.util.Locale

/**
 * The destination's theme for previews: the given theme type, default colours and fonts, Dutch
 * strings.
 */
@Composable
internal fun PreviewRoot(
    themeType: MCDPGPodcastDestinationThemeType = MCDPGPodcastDestinationThemeType.Light,
    content: @Composable () -> Unit,
) {
    // The colours are built from the theme type with red as primary and white as secondary, so
    // primary buttons show white on red; the strings and the locale both come from
    // `AmaliaSdkLocale.NL`, so text and formatting use one language.
    Theme(
        themeData = ThemeProvider.createThemeData(
            themeType = themeType,
            primaryColor = AmaliaColors.Red,
            secondaryColor = AmaliaColors.White,
        ),
        premiumLabelStyle = PremiumLabelStyleProvider.create(),
        stringProvider = StringProviderFactory().createFromLocale(AmaliaSdkLocale.NL),
        destinationSpacing = AmaliaDestinationSpacing(),
        locale = Locale(AmaliaSdkLocale.NL.language),
        content = content,
    )
}
