package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageTimeoutException

/**
 * View model for `GameWebView`.
 * @param config: instance of `AmaliaGameConfig` to provide `monitorSettings`.
 * @param gameWebPageMonitor: monitor that watches the game web page.
 * @param mainDispatcher: dispatcher used for running job like `monitorOnGameWebPageLoaded`.
 */
internal class GameWebViewViewModel(
    private val config: AmaliaGameConfig,
    private val gameWebPageMonitor: GameWebPageMonitor,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    val state: ViewState
        get() = stateHolder.value

    /**
     * Backed by Compose state so composables reading `state` recompose on every change; starts as
     * loading.
     */
    private val stateHolder: MutableState<ViewState> = mutableStateOf(ViewState.Ready(isLoadingGame = true))

    fun onGameWebViewCreated(webView: WebView, onError: (GameWebPageMonitorException) -> Unit) {
        gameWebPageMonitor.monitorOnGameWebViewCreated(
            config = config,
            webView = webView,
            coroutineScope = viewModelScope,
            onError = { error ->
                if (error.cause is GameWebPageTimeoutException) {
                    // Only a timeout switches the view to Error; any other monitor error is still
                    // passed to the caller but leaves the state unchanged.
                    setState(ViewState.Error(errorCode = error.id))
                }
                onError.invoke(error)
            },
        )
        // This runs after monitoring is registered, so a timeout reported during that call would
        // be overwritten here; a later one still shows as Error.
        setState(ViewState.Ready(isLoadingGame = true))
    }

    fun onGameWebPageLoaded(webView: WebView, onError: (GameWebPageMonitorException) -> Unit) {
        // Runs in viewModelScope, so monitoring is cancelled when this view model is cleared.
        viewModelScope.launch(mainDispatcher) {
            gameWebPageMonitor.monitorOnGameWebPageLoaded(
                monitorSettings = config.monitorSettings,
                webView = webView,
                onError = onError,
            )
        }
        // Set straight away, without waiting for the launched monitoring to finish, so the loading
        // flag clears while monitoring is still running.
        setState(ViewState.Ready(isLoadingGame = false))
    }

    fun onPgsdkEventReceived(event: ReceivableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventReceived(event.toString())
    }

    fun onPgsdkEventSent(event: TransmittableGameEvent) {
        gameWebPageMonitor.monitorPgsdkEventSent(event.toString())
    }

    /**
     * Only resets the visual state; reloading the page and monitoring again happen through the
     * WebView callbacks.
     */
    fun onRetry() {
        setState(ViewState.Ready(isLoadingGame = true))
    }

    private fun setState(state: ViewState) {
        stateHolder.value = state
    }

    /**
     * The game view can be in one of two visual states:
     * @param Ready: default state of `GameWebView`.
     * @param Error: set when the monitor reports a timeout of the game page.
     */
    sealed interface ViewState {

        /**
         * @param isLoadingGame: indicates whether the game page is still loading.
         */
        data class Ready(val isLoadingGame: Boolean) : ViewState

        /**
         * @property errorCode: id of the monitor error that caused this state.
         */
        data class Error(val errorCode: String) : ViewState
    }
}
