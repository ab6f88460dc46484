/*
 * Provides the set of enabled podcast UI features, taken from the Koin settings, to composable
 * content. Unlike the assets and column count locals, this one defaults to an empty set, so code
 * outside the provider sees every feature as off instead of crashing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Local Composition to define which features are available in the Podcast Module.
 */
val LocalPodcastDestinationFeatures = staticCompositionLocalOf<Set<AmaliaDestinationPodcastUiFeature>> {
    emptySet()
}

/**
 * Composable wrapper to provide the [LocalPodcastDestinationFeatures]
 */
@Composable
fun PodcastDestinationFeatureProvider(
    content: @Composable () -> Unit
) {
    val settings = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<AmaliaDestinationPodcastUiSettings>()

    // The value comes from settings.features.all() and is read again each time the provider
    // recomposes.
    CompositionLocalProvider(
        LocalPodcastDestinationFeatures provides settings.features.all()
    ) {
        content()
    }
}
