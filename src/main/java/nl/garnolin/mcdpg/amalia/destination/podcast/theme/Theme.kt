package nl.garnolin.mcdpg.amalia.destination.podcast.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.PremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.LocalDestinationSpacing

/**
 * A custom composable that creates and provides the podcast destination theme to all subcomponents.
 * [ThemeData] determines the "implementation" for the [Typography] and [PodcastDestinationColors] to use.
 * It also provides the given [premiumLabelStyle], [stringProvider] and [destinationSpacing] to all subcomposables.
 */
@Composable
internal fun Theme(
    themeData: ThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    // The color scheme is derived from the destination colors, so Material components and
    // destination-specific colors come from one source.
    MaterialTheme(
        colorScheme = themeData.colors.toColorScheme(),
        typography = themeData.typography,
    ) {
        // Provided inside MaterialTheme, so content sees both the Material theme and these locals.
        // The destination colors provided here are the same object the color scheme above was
        // built from.
        CompositionLocalProvider(
            LocalPodcastDestinationColors provides themeData.colors,
            LocalPremiumLabelStyle provides premiumLabelStyle,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides destinationSpacing,
            content = content,
        )
    }
}
