/*
 * Launches the game player activity for each non-null hostData and shows a dialog when the player
 * reports that the game publication is gone. A change in hostData starts the effect, which calls
 * navigateToGamePlayer; that function checks a saved flag, launches the player and sets the flag.
 * The player's result goes to the view model, whose viewState.error drives the dialog. ON_RESUME
 * clears the flag so a later launch can happen.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun GamePlayerHost(
    hostData: GamePlayerHostData?,
    onResume: () -> Unit,
    playerResultContract: AmaliaGamesDestinationPlayerResultContract =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    viewModel: GamePlayerHostViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {
    // rememberSaveable keeps the flag through activity recreation, so a recreated composition that
    // reruns the effect with the same hostData does not launch the player a second time.
    val isActivityStarted = rememberSaveable { mutableStateOf(false) }
    val playerLauncher = rememberLauncherForActivityResult(playerResultContract) { result ->
        viewModel.onResultReceived(result)
    }

    // Returning to this screen allows the player to be launched again.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        // The effect below only reruns when hostData changes, so clearing the flag alone does not
        // relaunch the player.
        onResume()
        isActivityStarted.value = false
    }

    // Keyed on hostData: recompositions with an equal value do not restart the effect, and null
    // means there is nothing to launch.
    LaunchedEffect(hostData) {
        if (hostData != null) {
            navigateToGamePlayer(
                playerLauncher,
                isActivityStarted,
                hostData.publicationId,
                hostData.startParams
            )
        }
    }

    val error = viewModel.viewState.error
    // Only GamePublicationGone shows a dialog here; other Error subtypes stay in viewState without
    // any UI from this composable.
    if (error is AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone) {
        // The CTA and dismiss both clear this same error instance, which removes the dialog on the
        // next recomposition.
        val onConsumed = { viewModel.onErrorConsumed(error) }
        ActionDialog(
            title = error.title,
            message = error.message,
            ctaText = error.cta,
            onCtaClick = onConsumed,
            onDismiss = onConsumed,
            modifier = Modifier.testTag("GamePublicationGoneDialog")
        )
    }
}

// Launches the player only if it has not been started yet.
private fun navigateToGamePlayer(
    launcher: ManagedActivityResultLauncher<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>,
    isActivityStarted: MutableState<Boolean>,
    publicationId: String,
    startParams: Map<String, String>
) {
    if (isActivityStarted.value) return

    launcher.launch(
        AmaliaGamesDestinationPlayerConfig(
            publicationId = publicationId,
            startParams = startParams
        )
    )
    // The flag is set only after launch is called, and it stays true until the next ON_RESUME.
    isActivityStarted.value = true
}
