/*
 * Hosts navigation for the podcast section. A Compose router builds a nav controller from the
 * given backstack, renders the home, series detail or episode page for the top destination, and
 * passes each page callbacks that lead into the private helpers below. Those helpers push or pop
 * destinations, replace the audio queue and open the player activity, or build a share chooser
 * inside a coroutine. A reselect signal either scrolls the home page to its top or pops back to
 * home, and going back from the last entry hands control to onFinish.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailPage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.PodcastEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareIntentProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode

@Composable
internal fun PodcastDestinationRouter(audioQueue: AmaliaAudioQueueHolder,
                                      audioIntentFactory: MCDPGAudioIntentFactory,
                                      trackingPropertiesProvider: PodcastDestinationTrackingPropertiesProvider,
                                      initialBackstack: List<MCDPGPodcastDestinationNavigationDestination>,
                                      reselect: Flow<Unit>,
                                      onFinish: () -> Unit,
                                      navigateToMyList: () -> Unit) {
    val context = LocalContext.current
    // This is not wrapped in remember, so the Koin lookup runs again on every recomposition of the
    // router.
    val shareIntentProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<ShareIntentProvider>()
    val navController = rememberNavController(initialBackstack)
    val scope = rememberCoroutineScope()
    // With one buffer slot and DROP_OLDEST, emit never suspends the reselect collector. If nothing
    // collects, at most one scroll request waits, and a newer one replaces it.
    val scrollToTop = remember { MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }

    // Keyed on Unit, this starts once for the router's time in composition. onInit runs before
    // collecting begins, and because collect never returns, code placed after it would never run.
    LaunchedEffect(Unit) {
        trackingPropertiesProvider.onInit()

        reselect.collect {
            // The top entry is read fresh on each reselect. An empty backstack gives null, which
            // falls to the else branch.
            val current = navController.backstack.entries.lastOrNull()?.destination

            when (current) {
                is MCDPGPodcastDestinationNavigationDestination.Home -> scrollToTop.emit(Unit)

                else -> navController.popUpTo { route -> route is MCDPGPodcastDestinationNavigationDestination.Home }
            }
        }
    }

    // System back goes through the nav controller here, while the pages' own back callbacks go
    // through onBack, which can also finish the section.
    NavBackHandler(controller = navController)

    // The pages share the same helpers. The episode page's play callback passes no uids, so the
    // audio queue is emptied when playback starts from that page.
    AnimatedNavHost(controller = navController, transitionSpec = AmaliaNavTransitionSpec.get()) { destination ->
        when (destination) {
            is MCDPGPodcastDestinationNavigationDestination.Home ->
                HomePage(scrollToTop,
                        onBack = { onBack(navController, onFinish) },
                        onShare = { shareRequest -> onShare(scope, shareIntentProvider, context, shareRequest) },
                        playEpisode = { episodeId, uids -> onPlayEpisode(audioQueue, audioIntentFactory, context, episodeId, uids) },
                        navigateToBookmarks = navigateToMyList,
                        navigateToEpisode = { episodeId -> navigateToEpisode(navController, episodeId) },
                        navigateToSeries = { seriesId -> navigateToSeries(navController, seriesId) },)

            is MCDPGPodcastDestinationNavigationDestination.Detail ->
                DetailPage(podcastSeriesId = destination.id,
                        navigateToEpisode = { episodeId -> navigateToEpisode(navController, episodeId) },
                        onBack = { onBack(navController, onFinish) },
                        onPlayEpisode = { episodeId, uids -> onPlayEpisode(audioQueue, audioIntentFactory, context, episodeId, uids) },
                        onShare = { shareRequest -> onShare(scope, shareIntentProvider, context, shareRequest) },)

            is MCDPGPodcastDestinationNavigationDestination.Episode ->
                PodcastEpisodePage(episodeId = destination.episodeId,
                        navigateUp = { onBack(navController, onFinish) },
                        navigateToSeries = { seriesId -> navigateToSeries(navController, seriesId) },
                        onPlayEpisode = { episodeId -> onPlayEpisode(audioQueue, audioIntentFactory, context, episodeId) },
                        onShare = { shareRequest -> onShare(scope, shareIntentProvider, context, shareRequest) },)

            else -> {
                // unsupported destination; do not render anything
            }
        }
    }
}

/**
 * This always pushes a new entry, even when the same episode is already on top, so repeated taps
 * stack duplicates.
 */
private fun navigateToEpisode(navController: NavController<MCDPGPodcastDestinationNavigationDestination>,
                              episodeId: String) {
    navController.navigate(
        destination = MCDPGPodcastDestinationNavigationDestination.Episode(episodeId = episodeId),
    )
}

/**
 * This pushes a series detail entry in the same way, without checking for an existing one.
 */
private fun navigateToSeries(navController: NavController<MCDPGPodcastDestinationNavigationDestination>,
                             seriesId: String) {
    navController.navigate(
        destination = MCDPGPodcastDestinationNavigationDestination.Detail(id = seriesId),
    )
}

/**
 * Popping the only entry would leave the host with nothing to show, so the caller is told to
 * finish instead. For example, [Home] calls onFinish, while [Home, Detail] pops to [Home].
 */
private fun onBack(navController: NavController<MCDPGPodcastDestinationNavigationDestination>,
                   onFinish: () -> Unit) {
    if (navController.backstack.entries.size <= 1) {
        onFinish()
    } else {
        navController.pop()
    }
}

/**
 * For example, episode "a" with uids ["b", "c"] sets the queue to [a, b, c], while no uids sets it
 * to an empty list. Playback then starts at episodeId with autoPlay false in both cases.
 */
private fun onPlayEpisode(audioQueue: AmaliaAudioQueueHolder,
                          audioIntentFactory: MCDPGAudioIntentFactory,
                          context: Context,
                          episodeId: String,
                          uids: List<String> = emptyList(),) {
    // The episodes queued after it (a home section's later ones) follow it in the audio queue, so the
    // player's next/previous and auto-play go through them; without them there is no queue.
    audioQueue.set(if (uids.isEmpty()) emptyList() else (listOf(episodeId) + uids).map { AmaliaAudioQueueItem.Podcast(it) })
    // The queue is replaced before the player intent is sent.
    startPlayback(audioIntentFactory, context, episodeId, autoPlay = false,)
}

private fun onShare(scope: CoroutineScope,
                    shareIntentProvider: ShareIntentProvider,
                    context: Context,
                    shareRequest: ShareRequest,) {
    // This runs in the composition's coroutine scope, which is cancelled when the router leaves
    // composition, so a share that is still being built is dropped at that point.
    scope.launch {
        val shareIntent = shareIntentProvider.getShareIntent(request = shareRequest)
        // A null title leaves the chooser with the system's default heading.
        val chooser = Intent.createChooser(shareIntent, null)

        context.startActivity(chooser)
    }
}

/**
 * Every start from this router uses the PodcastDestination playback mode. Its only caller passes
 * autoPlay as false.
 */
private fun startPlayback(audioIntentFactory: MCDPGAudioIntentFactory,
                          context: Context,
                          startingUid: String,
                          autoPlay: Boolean,) {
    context.startActivity(audioIntentFactory.createPodcastIntent(uid = startingUid, autoPlay = autoPlay, playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastDestination))
}
