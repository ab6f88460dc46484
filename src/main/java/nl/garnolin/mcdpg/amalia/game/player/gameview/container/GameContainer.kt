/*
 * Renders a game player that shows a preroll ad while the view model is in the preroll state, then
 * the game's web view once it is active. In the active phase a completed screen or a rewarded
 * midroll ad can be drawn on top of the web view. Events from the ad containers and from the web
 * view become view model calls, which move the state, and AmaliaGameEvent callbacks for the host.
 * By default the public entry point gets its view model and helpers from Koin, passing config and
 * onTrackEvent as view model parameters. It then hands the active phase to the private overload,
 * whose web view events go through handleEvent and Context.onShare.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.CompletedGame
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.RewardedGameAd
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.ShareUrlBuilder
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.TransmittableGameEventPublisher
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.router.LinkRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The amalia game player container composable.
 *
 * @param config The [AmaliaGameConfig] containing all game related configurations.
 * @param modifier The [Modifier] to apply to this container.
 * @param onTrackEvent The callback to receive tracking information from the game.
 * @param onGameEvent The callback to receive gameplay information from the game.
 * @param viewModel The [GameContainerViewModel] managing the state of the player.
 * @param shareIntentRouter The [ShareIntentRouter] to route game share event.
 * @param gameLinkRouter The [LinkRouter] to route external links.
 * @param inGameResultConverter The [AmaliaInGameStatusDataConverter] to convert in-game status and progress from
 * the game's web page into [AmaliaInGameStatusData].
 */
@Composable
internal fun GameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    viewModel: GameContainerViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = {
            parametersOf(config, onTrackEvent)
        },
    ),
    shareIntentRouter: ShareIntentRouter = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<ShareIntentRouter>(),
    gameLinkRouter: LinkRouter = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<LinkRouter>(),
    inGameResultConverter: AmaliaInGameStatusDataConverter = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<AmaliaInGameStatusDataConverter>(),
) {
    // Box stacks its children, so the web view and overlay emitted by the private overload share
    // this layout and the overlay draws over the game.
    Box(
        modifier = modifier,
    ) {
        // State is read during composition, so each view model state change recomposes here, and
        // any state other than Preroll or Active renders nothing.
        when (val viewState = viewModel.state) {
            is GameContainerState.Inactive.Preroll -> {
                GameAdContainer(
                    stateKey = viewState.key,
                    gameConfig = config,
                    adType = GameAdType.Preroll,
                    onEvent = { event ->
                        when (event) {
                            // Only the first ready signal marks the preroll as started, and
                            // completion advances the view model past the preroll.
                            GameAdContainerEvent.FirstTimeReady -> viewModel.onPrerollStarted()
                            GameAdContainerEvent.Completed -> viewModel.onPrerollCompleted()
                            is GameAdContainerEvent.Error -> {
                                // The view model is told about every error subtype, but the host
                                // gets an error event only when the error carries an exception;
                                // other container events are ignored.
                                viewModel.onPrerollError()
                                if (event is GameAdContainerEvent.Error.Exception) {
                                    onGameEvent(
                                        AmaliaGameEvent.Error(
                                            AmaliaGameException.GameAdViewError(event.exception),
                                        ),
                                    )
                                }
                            }
                            else -> Unit
                        }
                    },
                )
            }

            is GameContainerState.Active -> {
                // Resolves to the private overload by its activeState parameter and passes the
                // already injected helpers on.
                GameContainer(
                    config = config,
                    activeState = viewState,
                    viewModel = viewModel,
                    shareIntentRouter = shareIntentRouter,
                    gameLinkRouter = gameLinkRouter,
                    inGameStatusDataConverter = inGameResultConverter,
                    onGameEvent = onGameEvent,
                )
            }

            else -> Unit
        }
    }
}

/**
 * Draws the game web view for every active substate and adds the overlay that matches the
 * substate.
 */
@Composable
private fun GameContainer(
    config: AmaliaGameConfig,
    activeState: GameContainerState.Active,
    viewModel: GameContainerViewModel,
    shareIntentRouter: ShareIntentRouter,
    gameLinkRouter: LinkRouter,
    inGameStatusDataConverter: AmaliaInGameStatusDataConverter,
    onGameEvent: (AmaliaGameEvent) -> Unit,
) {
    // Remembered so one publisher instance lives across recompositions; the same instance feeds
    // GameWebView and the midroll reward callback, which is how ad results reach the page.
    val gameEventPublisher by remember { mutableStateOf(TransmittableGameEventPublisher()) }
    val context = LocalContext.current
    // Not remembered, so it is rebuilt on each recomposition with the current context; the
    // trailing Unit makes the lambda's type return Unit.
    val onEvent = { event: GameWebViewEvent ->
        handleEvent(
            event = event,
            viewModel = viewModel,
            onGameEvent = onGameEvent,
            gameLinkRouter = gameLinkRouter,
            context = context,
            config = config,
            shareIntentRouter = shareIntentRouter,
            inGameStatusDataConverter = inGameStatusDataConverter,
        )
        Unit
    }
    // Keyed on onGameEvent, so the same lambda is reused until the host callback changes; monitor
    // failures reach the host wrapped as GameWebViewError.
    val onMonitorError = remember(onGameEvent) {
        { error: GameWebPageMonitorException ->
            onGameEvent(AmaliaGameEvent.Error(AmaliaGameException.GameWebViewError(error)))
        }
    }
    // Stays in composition across LegacyCompleted, Midroll and Playing, so switching overlays does
    // not remove the page.
    GameWebView(
        config = config,
        gameEventPublisher = gameEventPublisher,
        onWebViewEvent = onEvent,
        onWebViewError = onMonitorError,
    )

    when (activeState) {
        is GameContainerState.Active.LegacyCompleted -> {
            // Keyed on onGameEvent; closing the completed screen only sends Close to the host and
            // does not change view model state.
            val onClose = remember(onGameEvent) {
                { onGameEvent(AmaliaGameEvent.Close) }
            }
            // The legacy completed state always shows the success screen.
            CompletedGame(
                completedSuccess = activeState.completedSuccess,
                isCompleted = true,
                onClose = onClose,
            )
        }

        is GameContainerState.Active.Midroll -> {
            // The page gets AdBreakEnded with the reported type before the branch below, so it
            // learns the outcome for every type, including ones handled here by doing nothing.
            RewardedGameAd(
                stateKey = activeState.key,
                config = config,
                onAdStarted = viewModel::onMidrollStarted,
                onAdReward = { type: TransmittableGameEvent.AdBreakEnded.Type ->
                    gameEventPublisher.publish(TransmittableGameEvent.AdBreakEnded(type))
                    when (type) {
                        // A granted reward ends the midroll in the view model.
                        TransmittableGameEvent.AdBreakEnded.Type.RewardGranted -> viewModel.onMidrollCompleted()
                        TransmittableGameEvent.AdBreakEnded.Type.RewardRejected -> {
                            // A rejected reward is treated as a midroll error in the view model
                            // and also reported to the host as AdRewardRejected.
                            viewModel.onMidrollError()
                            onGameEvent(
                                AmaliaGameEvent.Error(AmaliaGameException.GameException.AdRewardRejected),
                            )
                        }

                        else -> Unit
                    }
                },
            )
        }

        // Plain play adds nothing over the web view.
        GameContainerState.Active.Playing -> Unit
    }
}

// --- OnEvent

private fun handleEvent(
    event: GameWebViewEvent,
    viewModel: GameContainerViewModel,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    gameLinkRouter: LinkRouter,
    context: Context,
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    inGameStatusDataConverter: AmaliaInGameStatusDataConverter,
) {
    // Translates web view events into view model transitions and host events; where both happen,
    // the view model is updated first.
    when (event) {
        GameWebViewEvent.GameLoaded -> {
            viewModel.onGameLoaded()
            onGameEvent(AmaliaGameEvent.GameLoaded)
        }

        // Forwarded only; starting play changes no view model state.
        GameWebViewEvent.InGameStarted -> {
            onGameEvent(AmaliaGameEvent.InGameStarted)
        }

        GameWebViewEvent.InGameCompleted -> {
            viewModel.onInGameCompleted()
            onGameEvent(AmaliaGameEvent.InGameCompleted)
        }

        is GameWebViewEvent.OpenLink -> {
            // External links go to the router, not the web view.
            gameLinkRouter.onOpenLink(event.url)
        }

        is GameWebViewEvent.Share -> {
            // The share sheet is launched before the view model is told a share happened.
            context.onShare(
                config = config,
                shareTextOnTop = event.text,
                configParams = event.config,
                shareIntentRouter = shareIntentRouter,
            )
            viewModel.onGameShare()
        }

        is GameWebViewEvent.AdBreak -> {
            // The ad is only requested here; a midroll ad appears only if the view model's state
            // becomes Midroll.
            viewModel.onMidrollRequested()
        }

        is GameWebViewEvent.InGameResult -> {
            // A conversion failure is logged and dropped, so a malformed result never reaches the
            // host and does not throw out of the event callback.
            try {
                val data = inGameStatusDataConverter.from(event.value, event.unit, event.rank)
                onGameEvent(AmaliaGameEvent.InGameResult(data))
            } catch (e: Exception) {
                log(tag = "[GameContainer]", message = "Failed to convert InGameResult", cause = e)
            }
        }

        is GameWebViewEvent.InGameProgress -> {
            // Progress uses the same converter and the same log-and-drop handling as results.
            try {
                val data = inGameStatusDataConverter.from(event.value, event.unit, event.rank)
                onGameEvent(AmaliaGameEvent.InGameProgress(data))
            } catch (e: Exception) {
                log(tag = "[GameContainer]", message = "Failed to convert InGameProgress", cause = e)
            }
        }

        else -> Unit
    }
}

/**
 * An extension on Context, so the share router receives the composable's context as the context to
 * share from.
 */
private fun Context.onShare(
    config: AmaliaGameConfig,
    shareIntentRouter: ShareIntentRouter,
    shareTextOnTop: String,
    configParams: Map<String, String>,
) {
    shareIntentRouter.share(
        context = this,
        text = "$shareTextOnTop\n\n${ShareUrlBuilder().build(config.share.url, configParams)}",
        title = config.share.title,
    )
}
