/*
 * Drives a game player screen: on creation it deletes old player state, loads one game publication
 * by id, and listens for prompts asking whether the screen is stuck. A successful load builds a
 * tracker, records whether progress state is supported, and publishes a Ready page state that
 * holds the game config. Later callbacks from the game view (start, progress, result, completion,
 * errors, tracking) are passed to repositories and use cases, mostly on the io dispatcher. Until a
 * load succeeds, tracking calls do nothing and start and completion events are dropped.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Both dispatchers are injected, so background work and Compose state writes can be redirected,
 * for example in tests.
 */
public class GamesDestinationPlayerViewModel internal constructor(
    private val config: GamePlayerConfig,
    private val repository: AmaliaGamesPublicationRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val markRecentlyPlayedGameUsecase: AmaliaMarkRecentlyPlayedGamePublicationUsecase,
    private val updateGamePlayerStateUsecase: AmaliaUpdateGamePlayerStateUsecase,
    private val clearGamePlayerStateUsecase: AmaliaClearGamePlayerStateUsecase,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val gamePublicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val gamePublicationResultConverter: GamePublicationResultConverter,
    private val gamePublicationProgressRepository: AmaliaGamesPublicationProgressRepository,
    private val gamePublicationProgressConverter: GamePublicationProgressConverter,
    private val reportScreenStuckUsecase: ReportScreenStuckUsecase,
    private val trackerFactory: GamesDestinationPlayerTracker.Factory,
    private val reportExceptionUsecase: ReportGamesDestinationPlayerExceptionUsecase,
    private val exceptionFactory: GamesDestinationPlayerExceptionFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Null until the publication loads; until then onClose and onShare return null and
     * onTrackGamePlayer has no effect.
     */
    private var tracker: GamesDestinationPlayerTracker? = null

    /**
     * Compose observable state; only this view model can assign it.
     */
    public var viewState: ViewState
        by mutableStateOf(ViewState())
        private set

    /**
     * Copied from the loaded publication; it gates markAsStarted and markAsCompleted, so those
     * events are ignored while it is false, including before any load.
     */
    private var isStateSupported = false

    /**
     * All three start their own coroutine in viewModelScope, so they run concurrently rather than
     * one after another.
     */
    init {
        clearOutdatedProgressStates()
        loadGame()
        subscribeReportScreenStuck()
    }

    /**
     * Fire-and-forget; clearOlderThan is called without arguments, so the cutoff is whatever that
     * use case uses by default.
     */
    private fun clearOutdatedProgressStates() {
        viewModelScope.launch(ioDispatcher) {
            clearGamePlayerStateUsecase.clearOlderThan()
        }
    }

    private fun createTracker(publicationData: GamePublication): GamesDestinationPlayerTracker = trackerFactory.create(
        gamePublicationId = publicationData.trackingVariables.gamePublicationId,
        gameVariantId = publicationData.trackingVariables.gameVariantId,
        gameId = publicationData.trackingVariables.gameId,
    )

    /**
     * Also used by refresh. State is written on the main dispatcher and the repository is called
     * on io.
     */
    private fun loadGame() {
        viewModelScope.launch(mainDispatcher) {
            // Clearing the old error first lets a retry hide the previous failure while it runs;
            // pageState is not reset, so an earlier Ready state remains during a reload.
            viewState = viewState.copy(error = null)
            val result = withContext(ioDispatcher) {
                repository.getPublication(config.publicationId)
            }

            when (result) {
                is AmaliaResult.Success -> {
                    updateReadyState(result.value)
                }

                is AmaliaResult.Failure -> {
                    // Logged before the exception is reported.
                    log("Fetching game publication with id ${config.publicationId} failed: ${result.e}")
                    withContext(ioDispatcher) {
                        reportExceptionUsecase.reportException(
                            result.e,
                        )
                    }

                    // Only error is set; on a first failed load pageState stays Loading.
                    viewState = viewState.copy(error = result.e)
                }
            }
        }
    }

    /**
     * Fetches the publication again only to get its game, variant and publication ids; if that
     * fetch fails, the game error is not reported at all.
     */
    private fun reportGamePlayerError(exception: AmaliaGameException) {
        viewModelScope.launch(ioDispatcher) {
            when (val result = repository.getPublication(config.publicationId)) {
                is AmaliaResult.Failure -> {
                }

                is AmaliaResult.Success -> {
                    val gamesDestinationPlayerException = exceptionFactory.create(
                        gameId = result.value.gameId,
                        gameVariantId = result.value.gameVariantId,
                        publicationId = result.value.publicationId,
                        exception = exception,
                    )
                    reportExceptionUsecase.reportException(gamesDestinationPlayerException)
                }
            }
        }
    }

    /**
     * Collects for the life of viewModelScope and switches to main for each emission before
     * touching state.
     */
    private fun subscribeReportScreenStuck() {
        viewModelScope.launch(ioDispatcher) {
            reportScreenStuckUsecase.askForReportScreenStuck.collect { showDialog ->
                withContext(mainDispatcher) {
                    val oldPageState = viewState.pageState
                    // An emission that arrives while the page is still Loading is dropped, not
                    // kept for later.
                    if (oldPageState is ViewState.PageState.Ready) {
                        val newPageState = oldPageState.copy(showScreenStuckDialog = showDialog)
                        viewState = viewState.copy(pageState = newPageState)
                    }
                }
            }
        }
    }

    /**
     * Runs in loadGame's main-dispatcher coroutine. The tracker and flag are set before Ready is
     * published, so a game shown from this config sees them.
     */
    private fun updateReadyState(publicationData: GamePublication) {
        tracker = createTracker(publicationData)
        isStateSupported = publicationData.isProgressStateSupported

        // Each successful load starts with the stuck dialog hidden, even if the previous Ready
        // state was showing it.
        viewState = viewState.copy(
            pageState = ViewState.PageState.Ready(
                showScreenStuckDialog = false,
                config = gameConfigFactory.create(publicationData, config),
                isPremiumToolbar = publicationData.isPremium,
            ),
        )
    }

    /**
     * Returns null when no publication has loaded yet.
     */
    public fun onClose(): Unit? = tracker?.trackOnClose()

    public fun onError(exception: AmaliaGameException) {
        // Only a rejected ad reward becomes a visible error; it is reported as is, without
        // publication ids.
        if (exception == AmaliaGameException.GameException.AdRewardRejected) {
            viewModelScope.launch(ioDispatcher) {
                reportExceptionUsecase.reportException(exception)
            }
            // Assigned right away on the caller's thread while the report runs on io.
            viewState = viewState.copy(error = exception)
        } else {
            // Web view and ad view errors are reported with publication ids but not shown; any
            // other kind is ignored.
            if (exception is AmaliaGameException.GameWebViewError || exception is AmaliaGameException.GameAdViewError) {
                reportGamePlayerError(exception)
            }
        }
    }

    public fun onErrorConsumed(exception: Throwable) {
        // Clears only if this error is still the current one, so a newer error that replaced it is
        // kept.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    public fun onGameLoaded() {
        // Both calls run in one coroutine, in order.
        viewModelScope.launch(ioDispatcher) {
            markRecentlyPlayedGameUsecase(config.publicationId)
            feedbackRequestStateUsecase.markAsShouldShow()
        }
    }

    public fun onInGameCompleted() {
        // Skipped when the publication does not support progress state or has not loaded.
        if (isStateSupported) {
            viewModelScope.launch(ioDispatcher) {
                updateGamePlayerStateUsecase.markAsCompleted(config.publicationId)
            }
        }
    }

    public fun onInGameProgress(data: AmaliaInGameStatusData) {
        // Unlike start and completion, progress is stored whether or not isStateSupported is set.
        viewModelScope.launch(ioDispatcher) {
            val progress = gamePublicationProgressConverter.from(config.publicationId, data)
            gamePublicationProgressRepository.storeProgress(progress)
        }
    }

    public fun onInGameResult(data: AmaliaInGameStatusData) {
        // Results are stored whether or not isStateSupported is set.
        viewModelScope.launch(ioDispatcher) {
            val result = gamePublicationResultConverter.from(config.publicationId, data)
            gamePublicationResultRepository.storeResult(result)
        }
    }

    public fun onInGameStarted() {
        // Same gate as onInGameCompleted.
        if (isStateSupported) {
            viewModelScope.launch(ioDispatcher) {
                updateGamePlayerStateUsecase.markAsStarted(config.publicationId)
            }
        }
    }

    public fun onReportScreenStuck(option: ReportScreenStuckOption) {
        viewModelScope.launch(ioDispatcher) {
            // Yes reports the stuck screen; No with stopAsking stops future prompts, and No
            // without it only dismisses this one.
            when (option) {
                is ReportScreenStuckOption.No -> {
                    if (option.stopAsking) {
                        reportScreenStuckUsecase.markStopAskingForReport()
                    } else if (!option.stopAsking) {
                        reportScreenStuckUsecase.ignoreReport()
                    }
                }

                ReportScreenStuckOption.Yes -> {
                    reportScreenStuckUsecase.reportScreenStuck()
                }
            }
        }
    }

    public fun onShare(): Unit? = tracker?.trackOnShare()

    public fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        // Runs on the main dispatcher, while onClose and onShare call the tracker directly on the
        // caller's thread.
        viewModelScope.launch(mainDispatcher) {
            tracker?.trackOnPlayerEvent(event)
        }
    }

    /**
     * Reloads the publication; see loadGame for which state is reset.
     */
    public fun refresh() {
        loadGame()
    }

    /**
     * error and pageState are independent, so an error can be shown over a Ready page.
     */
    public data class ViewState(
        val error: Throwable? = null,
        val pageState: PageState = PageState.Loading,
    ) {
        /**
         * isPremiumToolbar sits on the base type so the toolbar can read it without checking the
         * state; Loading always uses false.
         */
        public sealed class PageState(
            public open val isPremiumToolbar: Boolean,
        ) {
            public object Loading : PageState(
                isPremiumToolbar = false,
            )

            public data class Ready(
                public val showScreenStuckDialog: Boolean,
                public val config: AmaliaGameConfig,
                public override val isPremiumToolbar: Boolean,
            ) : PageState(
                isPremiumToolbar = isPremiumToolbar,
            )
        }
    }

    /**
     * The user's answer to the stuck-screen prompt, handled by onReportScreenStuck.
     */
    public sealed interface ReportScreenStuckOption {
        public object Yes : ReportScreenStuckOption

        public data class No(val stopAsking: Boolean) : ReportScreenStuckOption
    }
}
