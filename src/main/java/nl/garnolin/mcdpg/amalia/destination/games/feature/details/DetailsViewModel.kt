/*
 * Holds the Compose-observable state for one game's details screen and drives it from two flows:
 * the game's details and whether a feedback request should show. Both flows are collected on
 * viewModelScope with the main dispatcher, while their upstream work runs on the IO dispatcher.
 * Each update replaces the whole DetailsViewState through setViewState, built by copying the
 * current value. Push subscribe and unsubscribe first mark a Ready item's push state as Loading,
 * then call the use case; a failure is reported and restarts the details subscription.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class DetailsViewModel(
    private val gameId: String,
    private val variant: NavigationDestination.Details.Variant,
    private val detailsUsecase: DetailsUsecase,
    private val detailsViewStateConverter: DetailsViewStateConverter,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts as Loading with no feedback and no push dialog. Because it is Compose state, each
     * assignment makes readers of viewState recompose.
     */
    private val viewStateHolder = mutableStateOf(
        DetailsViewState(
            details = DetailsViewState.Details.Loading,
            showFeedback = false,
            pushSubscribed = false
        )
    )

    val viewState: DetailsViewState
        get() = viewStateHolder.value

    /**
     * Handle to the current details collector, kept so subscribeDetails can cancel it before
     * starting another.
     */
    private var detailsJob: Job? = null

    /**
     * Both calls only launch coroutines, so construction never waits on either flow.
     */
    init {
        subscribeFeedbackRequestState()
        subscribeDetails()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears the error only when it equals the one the UI consumed; if a newer error has
        // replaced it since, that newer error stays.
        if (viewState.error == exception) {
            setViewState(viewState.copy(error = null))
        }
    }

    fun onFeedbackRequestSeen() {
        viewModelScope.launch(mainDispatcher) {
            // showFeedback is not reset here; it changes only when the feedback state flow emits a
            // new value.
            feedbackRequestStateUsecase.markAsShown()
        }
    }

    fun onPushSubscribedDialogSeen() {
        viewModelScope.launch(mainDispatcher) {
            // Resets the flag set by a successful subscribePush so the dialog is shown once.
            setViewState(viewState.copy(pushSubscribed = false))
        }
    }

    fun refresh() {
        // Each call starts another collector and cancels the earlier one.
        subscribeDetails()
    }

    fun subscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()
            // Success only raises pushSubscribed; the Ready item's push state stays Loading until
            // a later details emission replaces it.
            when (val result = detailsUsecase.subscribePush()) {
                is AmaliaResult.Failure -> handleSubscribeFailure(result)
                is AmaliaResult.Success -> setViewState(viewState.copy(pushSubscribed = true))
            }
        }
    }

    fun trackGameDetail(gameId: String) {
        detailTrackingReducer.trackScreenInfo(gameId)
    }

    fun trackPublicationClick(publicationId: String) {
        // Clicks are ignored unless details are Ready, since teaser tracking needs the variant
        // items.
        val ready = viewState.details as? DetailsViewState.Details.Ready ?: return
        detailTrackingReducer.trackTeaserClick(ready.variantItems, publicationId)
    }

    fun unsubscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()
            when (val result = detailsUsecase.unsubscribePush()) {
                is AmaliaResult.Failure -> handleSubscribeFailure(result)
                is AmaliaResult.Success -> Unit // Nothing to do on success
            }
        }
    }

    private suspend fun handleDetailsResult(result: AmaliaResult<DetailsData>) {
        // A Failure keeps the current details, such as Loading or an earlier Ready, and only adds
        // the error. A Success replaces the details with data converted for this variant and
        // leaves any error as it was.
        setViewState(
            state = when (result) {
                is AmaliaResult.Failure -> reportError(viewState, result.e)
                is AmaliaResult.Success -> {
                    viewState.copy(details = detailsViewStateConverter.from(result.value, variant))
                }
            }
        )
    }

    private fun handleFeedbackRequestResult(state: FeedbackRequestState) {
        // Any state other than ShouldShow hides the feedback request.
        setViewState(viewState.copy(showFeedback = state == FeedbackRequestState.ShouldShow))
    }

    // Reports the failure, then reloads the details so the push state is refreshed
    private suspend fun handleSubscribeFailure(failure: AmaliaResult.Failure) {
        // Reporting runs on the IO dispatcher; subscribeDetails runs after it returns to the
        // caller's context.
        withContext(ioDispatcher) {
            gamesReporting.reportException(failure.e)
        }
        subscribeDetails()
    }

    private suspend fun reportError(state: DetailsViewState, throwable: Throwable): DetailsViewState {
        withContext(ioDispatcher) {
            gamesReporting.reportException(throwable)
        }
        // Reads viewState after reporting returns, so changes made while reporting are kept.
        return viewState.copy(error = throwable)
    }

    private fun setViewState(state: DetailsViewState) {
        viewStateHolder.value = state
    }

    private fun subscribeDetails() {
        // Cancelling first means only one collector writes details at a time, so an older flow
        // cannot overwrite newer results.
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch(mainDispatcher) {
            detailsUsecase.getDetails(gameId)
                .flowOn(ioDispatcher)
                .collect(::handleDetailsResult)
        }
    }

    private fun subscribeFeedbackRequestState() {
        viewModelScope.launch(mainDispatcher) {
            // This collector runs for the ViewModel's whole life and is never cancelled here.
            feedbackRequestStateUsecase.state
                .flowOn(ioDispatcher)
                .collect(::handleFeedbackRequestResult)
        }
    }

    private fun updatePushLoadingState() {
        setViewState(
            state = viewState.copy(
                details = when (val details = viewState.details) {
                    is DetailsViewState.Details.Ready -> {
                        // Only Ready details carry a push state. In any other state, return leaves
                        // the function without writing anything, so subscribing during Loading
                        // still calls the use case but shows no loading state.
                        details.copy(pushState = DetailsViewState.Details.Ready.PushState.Loading)
                    }

                    else -> return
                }
            )
        )
    }
}
