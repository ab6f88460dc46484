/*
 * Hosts the podcast screens on a navigation back stack. Router builds a controller from the given
 * starting back stack, gets the audio intent factory from Koin, and shows Home or Detail for the
 * top destination. The screen callbacks go through the private helpers below, which push a Detail
 * entry, start the player activity, or pop the stack. Back pops while more than one entry remains
 * and calls onFinish on the last one, so the caller decides what closing means.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.rememberNavController
import nl.garnolin.mcdpg.amalia.audio.ui.podcast.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.DetailPage
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
internal fun Router(
    initialBackstack: List<NavigationDestination>,
    onFinish: () -> Unit
) {
    val koin = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
    val audioIntentFactory = koin.get<MCDPGAudioIntentFactory>()
    val context = LocalContext.current

    // The initial back stack is only used when the controller is first created, because the
    // controller is remembered across recompositions.
    val navController = rememberNavController<NavigationDestination>(initialBackstack)

    // System back presses pop this controller, while the pages' own back actions go through onBack
    // below.
    NavBackHandler(navController)
    AnimatedNavHost(
        controller = navController,
        transitionSpec = NavTransitionSpec.get()
    ) { destination ->
        when (destination) {
            is NavigationDestination.Home -> HomePage(
                onNavigateToDetail = { id ->
                    navigateToPodcastDetail(navController, id)
                },
                onPlayPodcast = { id ->
                    onPlayPodcast(audioIntentFactory, context, id)
                },
                onBack = {
                    onBack(navController, onFinish)
                }
            )

            is NavigationDestination.Detail -> {
                DetailPage(
                    id = destination.id,
                    onPlayPodcast = { id ->
                        onPlayPodcast(audioIntentFactory, context, id)
                    },
                    onBack = {
                        onBack(navController, onFinish)
                    }
                )
            }
        }
    }
}

private fun navigateToPodcastDetail(
    navController: NavController<NavigationDestination>,
    id: String
) {
    navController.navigate(
        NavigationDestination.Detail(id = id)
    )
}

private fun onPlayPodcast(
    audioIntentFactory: MCDPGAudioIntentFactory,
    context: Context,
    id: String
) {
    context.startActivity(
        audioIntentFactory.createPodcastIntent(
            context = context,
            articleId = id,
            autoPlay = false
        )
    )
}

private fun onBack(
    navController: NavController<NavigationDestination>,
    onFinish: () -> Unit
) {
    // With [Home, Detail] the size is 2, so Detail is popped. With only [Home], onFinish is called
    // instead, so the stack is never emptied.
    if (navController.backstack.entries.size > 1) {
        navController.pop()
    } else {
        onFinish()
    }
}
