/*
 * Drives one overlay screen. On creation it resolves the game on the IO dispatcher, publishes the
 * outcome as Compose state on the main dispatcher, and builds the player's AmaliaGameConfig.
 * Player callbacks become legacy tracking events tagged with the session id that the game config
 * also carries.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventName
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Loads the game of the overlay's [config] and turns it into the player's [AmaliaGameConfig];
 * tracks the player's events as legacy game events of one session.
 */
class GameOverlayViewModel(
    private val config: GameOverlayConfig,
    private val gameResolverUsecase: GameResolverUsecase,
    private val deviceId: String,
    private val trackingEventFactory: AmaliaLegacyGameTrackingEventFactory,
    private val trackingDispatcher: AmaliaLegacyGameTrackingDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Created once per view model, so every config built by a refresh and every tracked event
     * share one session id.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Starts as Loading and only ever moves to Ready; a failed load leaves the last state, so a
     * failed refresh after a success keeps the game shown.
     */
    var viewState: ViewState by mutableStateOf(ViewState.Loading)
        private set

    /**
     * A single slot: a load failure or a rejected ad reward replaces whatever was there.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadGame()
    }

    private fun loadGame() {
        // Each call launches a new coroutine; overlapping calls run concurrently and the last one
        // to finish sets the state.
        viewModelScope.launch(mainDispatcher) {
            // Clearing first hides a shown error while the retry runs.
            error = null
            // The resolver runs on ioDispatcher; the result is back on mainDispatcher before any
            // state is written.
            when (val result = withContext(ioDispatcher) { gameResolverUsecase.getAvailableGame() }) {
                is AmaliaResult.Success -> viewState = ViewState.Ready(createGameConfig(result.value))
                is AmaliaResult.Failure -> {
                    log("Loading game ${config.gameId} failed: ${result.e}")
                    error = result.e
                }
            }
        }
    }

    /**
     * The share link fills both gigyaUrl and Share.url, and the game title is also the share
     * title.
     */
    private fun createGameConfig(game: AmaliaGame): AmaliaGameConfig =
        AmaliaGameConfig(
            sessionId = sessionId,
            meta = AmaliaGameConfig.GameMetadata(
                id = game.id,
                title = game.title,
                url = game.url,
                gigyaUrl = game.shareUrl,
                publisher = game.publisher,
                thumbnailUrl = game.iconUrl,
            ),
            // The link's parameters first; the signed-in user's id replaces a userId among them.
            gameStartParams = buildJsonObject {
                config.deeplinkParams.forEach { (key, value) -> put(key, value) }
                // Example: link params {userId=a, level=3} with user b give
                // {"userId":"b","level":"3"}; with a null user, a stays.
                config.userId?.let { put(START_PARAM_KEY_USER_ID, it) }
            },
            deviceId = deviceId,
            isPrerollAdsEnabled = game.isPrerollAdsEnabled,
            share = AmaliaGameConfig.Share(title = game.title, url = game.shareUrl),
            orientation = if (config.isLandscape()) {
                AmaliaGameConfig.Orientation.Landscape
            } else {
                AmaliaGameConfig.Orientation.Portrait
            },
            monitorSettings = AmaliaGameConfig.MonitorSettings(canVerifyScreenshots = false),
            completedSuccess = null,
        )

    /**
     * Every tracked event names the GameOverlay origin, the config's gameId and this view model's
     * session id.
     */
    private fun track(name: AmaliaLegacyGameTrackingEventName) {
        trackingDispatcher.dispatch(
            trackingEventFactory.create(
                name = name,
                origin = AmaliaTrackingEventOrigin.GameOverlay,
                gameId = config.gameId,
                gameSessionId = sessionId,
            )
        )
    }

    fun refresh() {
        loadGame()
    }

    /**
     * Clears the error only if it is still the one the snackbar showed.
     */
    fun onErrorConsumed(e: Throwable) {
        // The equality check keeps a newer error, such as a reward rejection raised while an older
        // failure's snackbar closes, from being cleared.
        if (error == e) {
            error = null
        }
    }

    /**
     * A rejected reward is shown to the user; the player's other errors are logged only.
     */
    fun onError(exception: AmaliaGameException) {
        log("Game ${config.gameId} reported an error: $exception")
        if (exception == AmaliaGameException.GameException.AdRewardRejected) {
            error = exception
        }
    }

    fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        // This when is an expression without else, so each player event must be mapped or the code
        // does not compile.
        track(
            when (event) {
                AmaliaGamePlayerTrackingEvent.GamePlayInitiated -> AmaliaLegacyGameTrackingEventName.GamePlay
                AmaliaGamePlayerTrackingEvent.GameStarted -> AmaliaLegacyGameTrackingEventName.GameStarted
                AmaliaGamePlayerTrackingEvent.GameHeartbeat -> AmaliaLegacyGameTrackingEventName.GameHeartbeat
                AmaliaGamePlayerTrackingEvent.GameEnded -> AmaliaLegacyGameTrackingEventName.GameEnded
                AmaliaGamePlayerTrackingEvent.GameShare -> AmaliaLegacyGameTrackingEventName.GameShare
                AmaliaGamePlayerTrackingEvent.GameAdStarted -> AmaliaLegacyGameTrackingEventName.GameAdStarted
                AmaliaGamePlayerTrackingEvent.GameAdEnded -> AmaliaLegacyGameTrackingEventName.GameAdEnded
            }
        )
    }

    /**
     * Closing the overlay is reported as GameStop.
     */
    fun onClose() {
        track(AmaliaLegacyGameTrackingEventName.GameStop)
    }

    fun onShare() {
        track(AmaliaLegacyGameTrackingEventName.GameShare)
    }

    /**
     * Loading until the first successful resolve; Ready carries the config the player starts from.
     */
    sealed interface ViewState {
        data object Loading : ViewState

        data class Ready(val config: AmaliaGameConfig) : ViewState
    }

    companion object {
        private const val START_PARAM_KEY_USER_ID = "userId"
    }
}
