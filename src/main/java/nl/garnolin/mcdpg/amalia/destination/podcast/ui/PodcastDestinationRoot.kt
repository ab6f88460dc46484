/*
 * Builds the root screen of the podcast destination. It turns the destination settings into fonts,
 * colours, a theme, a premium label style and spacing, then nests the content inside a chain of
 * provider composables and the Theme. Inside them a full-size Box draws the router and, on top of
 * it, a snackbar host. The router gets the audio queue, intent factory and tracking provider, the
 * route's backstack, the reselect flow and the finish callback. The snackbar state comes from a
 * composition local rather than a parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.common.compose.color.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeProvider
import nl.garnolin.mcdpg.amalia.common.compose.font.toFontFamily
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.PodcastDestinationAssetsProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.PodcastDestinationColumnCountProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.PodcastDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.PodcastDestinationRouter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.getSystemThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

// Dependencies default to the instances registered in the Amalia Koin context.
@Composable
fun PodcastDestinationRoot(
    reselect: Flow<Unit>,
    route: MCDPGPodcastDestinationRoute,
    themeType: MCDPGPodcastDestinationThemeType?,
    onFinish: () -> Unit,
    sdkSettings: AmaliaSdkSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    destinationSettings: AmaliaDestinationPodcastUiSettings =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    commonDestinationSettings: AmaliaDestinationCommonUiSettings =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    audioQueue: AmaliaAudioQueueHolder = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    audioIntentFactory: MCDPGAudioIntentFactory =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    trackingPropertiesProvider: PodcastDestinationTrackingPropertiesProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    // Fonts are optional: a null setting stays null here and is passed on to createThemeData as
    // is.
    val titleFont = destinationSettings.titleFont?.toFontFamily()
    val bodyFont = destinationSettings.bodyFont?.toFontFamily()
    // Unlike the fonts, both colours are converted without a null check, so the settings must
    // always supply them.
    val primaryColor = destinationSettings.primaryColor.toComposeColor()
    val secondaryColor = destinationSettings.secondaryColor.toComposeColor()
    // An explicit themeType always wins. Only a null value falls back to getSystemThemeType().
    val theme = themeType ?: getSystemThemeType()
    val themeData = ThemeProvider.createThemeData(theme, titleFont, bodyFont, primaryColor, secondaryColor)
    // Read from the composition local, so this host shares its state with whatever provided
    // LocalAmaliaSnackbarHostState above this composable.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    val premiumLabelStyle = PremiumLabelStyleProvider.create(destinationSettings.premiumLabelInlineImage)
    // StringProvider is not a parameter, so callers cannot override it. It is fetched from Koin
    // each time this body runs, since the lookup is not remembered.
    val stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
    // The result is handed to Theme as destinationSpacing for all content below.
    val destinationSpacing = observeSpacingProvider(commonDestinationSettings.spacingProvider)

    // Theme, the router and the snackbar host all sit inside these five nested providers, so
    // anything they provide is visible to that content.
    AmaliaDeviceSizeProvider {
        AmaliaDeviceInfoProvider {
            PodcastDestinationAssetsProvider {
                PodcastDestinationFeatureProvider {
                    PodcastDestinationColumnCountProvider {
                        // The locale comes from the SDK settings' formatLocale, not from the
                        // destination settings.
                        Theme(
                            themeData = themeData,
                            premiumLabelStyle = premiumLabelStyle,
                            stringProvider = stringProvider,
                            destinationSpacing = destinationSpacing,
                            locale = sdkSettings.formatLocale
                        ) {
                            // Children of a Box are drawn in order, so the router is drawn first
                            // and the snackbar host is painted over it. TopCenter places the
                            // snackbar host, which has no alignment of its own, at the top middle.
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                                // The lambda for navigateToMyList reads
                                // destinationSettings.navigator only when it is invoked, so
                                // opening My List is delegated to the settings' navigator.
                                PodcastDestinationRouter(
                                    audioQueue = audioQueue,
                                    audioIntentFactory = audioIntentFactory,
                                    trackingPropertiesProvider = trackingPropertiesProvider,
                                    initialBackstack = route.backstack,
                                    reselect = reselect,
                                    onFinish = onFinish,
                                    navigateToMyList = { destinationSettings.navigator.openMyList() }
                                )
                                // The 10 dp padding keeps snackbars off the screen edges. Each
                                // snackbarData is rendered with the default Snackbar.
                                SnackbarHost(
                                    hostState = snackbarHostState,
                                    modifier = Modifier.padding(10.dp)
                                ) { snackbarData ->
                                    Snackbar(snackbarData)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
