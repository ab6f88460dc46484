/*
 * Builds the podcast destination's top-level screen by turning the injected UI settings into theme
 * data and a starting backstack for the router. Optional fonts and colors from the settings are
 * converted to Compose types and passed to ThemeProvider.createThemeData. The route becomes a
 * remembered list of destinations that Router renders. Theme then wraps the router and a snackbar
 * host whose state is read from LocalAmaliaSnackbarHostState.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.destination.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.ui.util.ext.toComposeColor
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Both settings parameters default to instances fetched from the Amalia Koin context, so callers
 * only pass them to override the injected configuration.
 */
@Composable
fun Root(
    route: MCDPGPodcastDestinationRoute,
    onFinish: () -> Unit,
    destinationSettings: AmaliaPodcastDestinationUiSettings = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get(),
    commonDestinationSettings: AmaliaCommonDestinationUiSettings = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances").get(),
) {
    // Builds a font family from an optional font resource
    fun createFontFamily(fontRes: Int?): FontFamily? {
        // A null resource id gives a null family instead of a font, so an unset font is passed on
        // as null to createThemeData.
        return fontRes?.let { FontFamily(Font(it)) }
    }

    val titleFont = createFontFamily(destinationSettings.titleFont)
    val bodyFont = createFontFamily(destinationSettings.bodyFont)

    // Each color is converted only when the setting is present; an unset color stays null.
    val primaryColor = destinationSettings.primaryColor?.toComposeColor()
    val playIconBackgroundColor = destinationSettings.playIconBackgroundColor?.toComposeColor()
    val lightTitleColor = destinationSettings.lightTitleColor?.toComposeColor()

    // isSystemInDarkTheme is read during composition, so a change in the system dark mode
    // recomposes Root with new theme data.
    val themeData = ThemeProvider.createThemeData(
        isDarkTheme = isSystemInDarkTheme(),
        titleFont = titleFont,
        bodyFont = bodyFont,
        primaryColor = primaryColor,
        playIconBackgroundColor = playIconBackgroundColor,
        lightTitleColor = lightTitleColor,
    )

    // Keyed on route, so recompositions reuse the same list and only a different route builds a
    // new backstack.
    val backstack = remember(route) {
        createBackstack(route)
    }

    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    Theme(
        theme = themeData,
        premiumLabelStyle = PremiumLabelStyleProvider.create(
            defaultListImage = destinationSettings.premiumLabelListImage,
            defaultInlineImage = destinationSettings.premiumLabelInlineImage,
        ),
        stringProvider = AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances").get<StringProvider>(),
        spacingProvider = observeSpacingProvider(commonDestinationSettings.spacingProvider),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Router comes before SnackbarHost in the Box, so snackbars are drawn on top of the
            // routed content.
            Router(backstack, onFinish)

            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .padding(10.dp),
            ) {
                Snackbar(it)
            }
        }
    }
}

/**
 * Maps the entry route to the initial stack, bottom first. For example, Detail with id 7 gives
 * [Home, Detail(7)], so Home sits beneath the detail screen, while Home gives the single entry
 * [Home].
 */
private fun createBackstack(route: MCDPGPodcastDestinationRoute): List<NavigationDestination> {
    return when (route) {
        is MCDPGPodcastDestinationRoute.Home -> {
            listOf(NavigationDestination.Home)
        }
        is MCDPGPodcastDestinationRoute.Detail -> {
            listOf(
                NavigationDestination.Home,
                NavigationDestination.Detail(route.id)
            )
        }
    }
}
