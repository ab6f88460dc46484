/*
 * Plays a game ad video and reports its progress to the caller as GameAdEvent values. The view
 * model comes from the Amalia Koin scope, keyed by stateKey and built with the game config. Its
 * ready flag and timeout error are forwarded through keyed effects, while each video view event
 * maps onto one GameAdEvent.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun GameAd(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    onEvent: (GameAdEvent) -> Unit,
    model: GameAdViewModel = koinViewModel(
        key = stateKey,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(gameConfig) }
    )
) {
    // Keyed on the flag, so the event fires when it turns true, not on every recomposition.
    LaunchedEffect(model.isFirstTimeReady) {
        if (model.isFirstTimeReady) {
            onEvent(GameAdEvent.FirstTimeReady)
        }
    }

    LaunchedEffect(model.timeoutError) {
        model.timeoutError?.let { onEvent(GameAdEvent.Error.Exception(it)) }
    }

    GameAdVideoView(
        adMediaSource = model.adMediaSource,
        onAdUrlChange = model::onAdUrlChange,
        onEvent = {
            when (it) {
                GameAdVideoViewEvent.Loading -> onEvent(GameAdEvent.Loading)
                GameAdVideoViewEvent.Completed -> onEvent(GameAdEvent.Completed)
                GameAdVideoViewEvent.Error -> onEvent(GameAdEvent.Error.Generic)
                GameAdVideoViewEvent.Ready -> {
                    model.onReady()
                    onEvent(GameAdEvent.Ready)
                }
            }
        }
    )
}
