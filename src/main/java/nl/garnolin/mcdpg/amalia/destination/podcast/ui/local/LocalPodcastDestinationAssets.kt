/*
 * Puts podcast destination assets into composition. The provider reads the UI settings from Koin
 * and copies three of their fields into a PodcastDestinationAssets. It then provides that object
 * to its content. Reading the local with no provider above it throws.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * CompositionLocal to access assets from the podcast destination.
 */
internal val LocalPodcastDestinationAssets = staticCompositionLocalOf<PodcastDestinationAssets> {
    // Fails loudly instead of falling back to a default, so any composable that reads the assets
    // must sit inside PodcastDestinationAssetsProvider.
    throw AmaliaIllegalStateException("LocalPodcastDestinationAssets not provided")
}

/**
 * Provider for the [PodcastDestinationAssets] CompositionLocal.
 *
 * @param content The composable content that will have access to the CompositionLocal.
 */
@Composable
fun PodcastDestinationAssetsProvider(
    content: @Composable () -> Unit
) {
    // The settings are fetched from Koin and the assets are rebuilt on every composition of this
    // provider.
    val settings = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<AmaliaDestinationPodcastUiSettings>()

    val assets = PodcastDestinationAssets(
        premiumIconRes = settings.premiumLabelInlineImage,
        toolbarIconRes = settings.toolbarImage,
        toolbarText = settings.toolbarText
    )

    // Because the local is static, providing a new value recomposes the whole content instead of
    // only the readers.
    CompositionLocalProvider(
        LocalPodcastDestinationAssets provides assets
    ) {
        content()
    }
}
