/*
 * Hosts a web-based game in a Compose WebView and carries events in both directions between the
 * app and the page. GameWebView picks what to draw from the view model's state: the WebView with
 * an optional spinner, or an error page. When the page finishes loading, it publishes startup
 * events, and EventTransmitter writes every pending event from the publisher into the current
 * WebView. Events from the page go first to the view model, then through onGameEventReceived,
 * which turns them into GameWebViewEvent callbacks or a page reload. The pgsdk version reported by
 * the page is kept in Compose state and decides whether legacy article and share events are still
 * handled.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.config.serverUrl
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.PgsdkVersion
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel.ViewState
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebView
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default arguments resolve collaborators from Koin. The view model comes from the Amalia
 * scope, and both it and the start params provider receive config as a parameter.
 */
@Composable
internal fun GameWebView(
    config: AmaliaGameConfig,
    gameEventPublisher: TransmittableGameEventPublisher,
    modifier: Modifier = Modifier,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onWebViewError: (GameWebPageMonitorException) -> Unit,
    viewModel: GameWebViewViewModel = koinViewModel<GameWebViewViewModel>(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config) },
    ),
    clientProvider: GameWebViewClientProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    startParamsProvider: PgsdkStartParamsProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get { parametersOf(config) },
) {
    // Stays Unknown until the page answers the RequestPgsdkVersion sent at load. The event
    // listener reads this state on each event, so it always sees the latest reported version.
    var pgsdkVersion by remember { mutableStateOf<PgsdkVersion>(PgsdkVersion.Unknown) }
    // Null until onCreate runs. Until then EventTransmitter has no target, so published events are
    // not sent.
    var activeWebView by remember { mutableStateOf<WebView?>(null) }
    val gameContainerColors = LocalGameContainerColors.current
    val idleBackgroundColor = gameContainerColors.idleContainerBackground
    val isDarkMode = isSystemInDarkTheme()

    // Keyed on activeWebView, so swapping the WebView restarts collection against the new
    // instance.
    EventTransmitter(activeWebView, gameEventPublisher, viewModel)

    Box(
        modifier = modifier
            .background(idleBackgroundColor)
            .fillMaxSize(),
    ) {
        // Any state other than Ready or Error draws only the idle background.
        when (val state = viewModel.state) {
            is ViewState.Ready -> {
                SimpleStateWebView(
                    sessionId = config.sessionId,
                    // The game's page follows the app.server setting, as the other servers do.
                    url = serverUrl(config.meta.url),
                    onCreate = { createdWebView: WebView ->
                        createdWebView.webChromeClient = clientProvider.webChromeClient
                        createdWebView.webViewClient = clientProvider.getWebViewClient { webView: WebView ->
                            viewModel.onGameWebPageLoaded(webView, onWebViewError)
                            // Runs inside the page-loaded callback, so the startup events are
                            // published only after the page can receive them. EventTransmitter
                            // then does the actual sending.
                            transmitInitialEvents(
                                isDarkMode = isDarkMode,
                                publisher = gameEventPublisher,
                                pgsdkStartParamsProvider = startParamsProvider,
                            )
                            onWebViewEvent(GameWebViewEvent.GameLoaded)
                        }

                        createdWebView.setBackgroundColor(idleBackgroundColor.toArgb())
                        createdWebView.setupGameRequiredConfig()
                        createdWebView.setupGameEventListener { event ->
                            viewModel.onPgsdkEventReceived(event)
                            // The view model gets every event, including ones that are ignored
                            // below, before it is mapped to a host callback.
                            onGameEventReceived(
                                event = event,
                                currentVersion = pgsdkVersion,
                                onWebViewEvent = onWebViewEvent,
                                onReload = { createdWebView.reload() },
                                onPgsdkVersion = { pgsdkVersion = it },
                            )
                        }

                        viewModel.onGameWebViewCreated(createdWebView, onWebViewError)

                        activeWebView = createdWebView
                    },
                    onUpdate = { it: WebView ->
                        activeWebView = it
                    },
                    modifier = Modifier.fillMaxSize(),
                )

                // The spinner is a later child of the Box, so it is drawn centred on top of the
                // WebView while the game loads.
                if (state.isLoadingGame) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center),
                        color = gameContainerColors.loadingIndicator,
                    )
                }
            }
            is ViewState.Error -> {
                // Retrying is left to the view model, which is expected to move the state back to
                // Ready.
                GameWebViewErrorPage(
                    errorCode = state.errorCode,
                    onRetry = viewModel::onRetry,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            else -> Unit
        }
    }
}

@Composable
private fun EventTransmitter(
    webView: WebView?,
    gameEventPublisher: TransmittableGameEventPublisher,
    viewModel: GameWebViewViewModel,
) {
    LaunchedEffect(webView) {
        // Each emission is a batch of events. If the WebView is still null, nothing is sent and
        // nothing is marked consumed, so the batch stays with the publisher.
        gameEventPublisher.events.collect { events ->
            if (webView != null && events.isNotEmpty()) {
                log("PGSDK Transmitting events: $events")
                events.forEach { event ->
                    webView.transmitGameEvent(event)
                    viewModel.onPgsdkEventSent(event)
                }
                // Called only after the whole batch has been written to the page and reported to
                // the view model.
                gameEventPublisher.markConsumed()
            }
        }
    }
}

/**
 * The list fixes the send order. The version request goes first, so the reply can arrive before
 * later events need it. InitGame goes last, after the host info.
 */
private fun transmitInitialEvents(
    isDarkMode: Boolean,
    publisher: TransmittableGameEventPublisher,
    pgsdkStartParamsProvider: PgsdkStartParamsProvider,
) {
    val events = listOf(
        TransmittableGameEvent.RequestPgsdkVersion,
        TransmittableGameEvent.SetIsApp,
        TransmittableGameEvent.HostInfo(isDarkMode),
        TransmittableGameEvent.InitGame(pgsdkStartParamsProvider.params),
    )
    events.forEach { event ->
        publisher.publish(event)
    }
}

/**
 * Maps one event from the page to at most one action: a host callback, a reload, a version update,
 * or nothing.
 */
private fun onGameEventReceived(
    event: ReceivableGameEvent,
    currentVersion: PgsdkVersion,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onReload: () -> Unit,
    onPgsdkVersion: (PgsdkVersion) -> Unit,
) {
    when (event) {
        is ReceivableGameEvent.PgsdkVersionResponse -> {
            onPgsdkVersion(event.version)
        }
        is ReceivableGameEvent.GameStarted -> {
            onWebViewEvent(GameWebViewEvent.InGameStarted)
        }
        is ReceivableGameEvent.Completed -> {
            onWebViewEvent(GameWebViewEvent.InGameCompleted)
        }
        is ReceivableGameEvent.OpenLink -> {
            onWebViewEvent(GameWebViewEvent.OpenLink(event.url))
        }
        is ReceivableGameEvent.GoToArticle -> {
            // GoToArticle is only opened as a plain link while the version is still Unknown. Once
            // the page has reported a version, this event produces no callback here.
            if (currentVersion == PgsdkVersion.Unknown) {
                onWebViewEvent(GameWebViewEvent.OpenLink(event.url))
            }
        }
        is ReceivableGameEvent.Refresh -> {
            // Reloads the same WebView the listener was attached to, as captured in onCreate.
            onReload()
        }
        is ReceivableGameEvent.LegacyShare -> {
            // Like GoToArticle, LegacyShare only acts while the version is Unknown. It becomes a
            // Share with an empty config map, since the legacy event carries only text.
            if (currentVersion == PgsdkVersion.Unknown) {
                onWebViewEvent(GameWebViewEvent.Share(event.text, emptyMap()))
            }
        }
        is ReceivableGameEvent.Share -> {
            onWebViewEvent(GameWebViewEvent.Share(event.text, event.config))
        }
        is ReceivableGameEvent.StartAdBreak -> {
            onWebViewEvent(GameWebViewEvent.AdBreak(event.type))
        }
        is ReceivableGameEvent.GameResult -> {
            onWebViewEvent(GameWebViewEvent.InGameResult(event.value, event.unit, event.rank))
        }
        is ReceivableGameEvent.GameProgress -> {
            onWebViewEvent(GameWebViewEvent.InGameProgress(event.value, event.unit, event.rank))
        }
        // Unrecognised events are dropped here, but the view model has still received them.
        ReceivableGameEvent.Unknown -> Unit
    }
}
