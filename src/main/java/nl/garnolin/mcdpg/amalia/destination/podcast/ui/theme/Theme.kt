/*
 * Wraps content in MaterialTheme and then in the podcast destination's composition locals.
 * Descendants can read theme data, premium label style, strings, spacing and locale from them.
 * Material components get their colours through the converted scheme, and the full ThemeData stays
 * readable through LocalPodcastDestinationTheme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyle
import java.util.Locale

@Composable
fun Theme(
    themeData: ThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    locale: Locale,
    content: @Composable () -> Unit,
) {
    // This is recomputed on each recomposition of Theme. Material components only see this
    // converted scheme.
    val colorScheme = themeData.colors.toMaterialColorScheme()

    MaterialTheme(
        colorScheme = colorScheme,
    ) {
        // The locals are provided inside MaterialTheme, so content sees both. Without this
        // provider, reading LocalPodcastDestinationTheme throws AmaliaIllegalStateException.
        CompositionLocalProvider(
            LocalPodcastDestinationTheme provides themeData,
            LocalPremiumLabelStyle provides premiumLabelStyle,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides destinationSpacing,
            LocalLocaleProvider provides locale,
            content = { content() },
        )
    }
}
