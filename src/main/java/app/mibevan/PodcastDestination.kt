package app.mibevan

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.deeplink3.DeepLinkParser
import app.deeplink3.DeepLinkRoute
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.PodcastDestinationRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

/**
 * The podcast tab: the podcast destination on the page that the tab's deep link names (its
 * "deeplink_podcasts" link, read by the podcast DeepLinkParser), else on its home page. The theme
 * follows the system's.
 */
@Composable
fun showPodcastDestination(
    bundle: Bundle?,
    reselect: Flow<Unit>,
    onBack: () -> Unit
) {
    val route = remember(bundle) {
        val link = bundle?.getString("deeplink_podcasts")
        (link?.let { DeepLinkParser().parse(it) } as? DeepLinkRoute.ShowOverview)?.route
            ?: MCDPGPodcastDestinationRoute.getHome()
    }
    PodcastDestinationRoot(
        reselect = reselect,
        route = route,
        themeType = null,
        onFinish = onBack,
    )
}
