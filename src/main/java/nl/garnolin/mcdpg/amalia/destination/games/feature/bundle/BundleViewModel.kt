/*
 * Holds the bundle screen's state in a Compose MutableState and starts filling it from the
 * repository as soon as the view model is built. Each load starts on the main dispatcher, switches
 * to the IO dispatcher for the repository call, and writes the result back on the main dispatcher.
 * A failure is reported and stored as the state's error while the previous bundle state stays.
 * Click tracking reads the current state and sends nothing until a bundle is Ready.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class BundleViewModel(
    private val bundleId: String,
    private val repository: AmaliaGamesDestinationRepository,
    private val bundleTrackingReducer: GamesDestinationBundleInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Starts as Loading with no error, so the screen has a state to draw before the repository
     * answers.
     */
    private val viewStateHolder: MutableState<BundleViewState> =
        mutableStateOf(BundleViewState(BundleViewState.BundleState.Loading, null))

    init {
        loadBundle()
    }

    val viewState: BundleViewState
        get() = viewStateHolder.value

    /**
     * Call when a [BundleViewState] error has been showed to the user.
     * Function won't have any effect if the passed exception doesn't equal the current state error.
     *
     * @param exception The error that was shown to the user.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (viewState.error == exception) setViewState(viewState.copy(error = null))
    }

    fun refresh() {
        loadBundle()
    }

    fun trackBundlePage() {
        bundleTrackingReducer.trackScreenInfo()
    }

    fun trackGameClick(gameId: String) {
        val bundleState = viewState.bundleState
        // Tracking needs the loaded items and slug, so a click that arrives while the state is
        // still Loading is dropped.
        when (bundleState) {
            is BundleViewState.BundleState.Ready -> {
                bundleTrackingReducer.trackTeaserClick(
                    items = bundleState.bundle.items,
                    clickedId = gameId,
                    bundleSlug = bundleState.bundle.trackingVariables.slug,
                )
            }

            BundleViewState.BundleState.Loading -> {/* Do nothing */}
        }
    }

    private fun loadBundle() {
        viewModelScope.launch(mainDispatcher) {
            val newViewState = withContext(ioDispatcher) {
                // Success replaces only bundleState and keeps any pending error, while Failure
                // keeps the current bundleState, so a failed refresh leaves a bundle that is
                // already shown on screen.
                when (val result = repository.getBundleDetails(bundleId)) {
                    is AmaliaResult.Failure -> handleError(result)
                    is AmaliaResult.Success -> viewState.copy(bundleState = result.toBundleState())
                }
            }
            // Runs after withContext returns, so the new state is written on the main dispatcher.
            setViewState(newViewState)
        }
    }

    /**
     * The exception is reported before the state is built, so it is reported even if the UI never
     * shows the error.
     */
    private suspend fun handleError(failure: AmaliaResult.Failure): BundleViewState {
        gamesReporting.reportException(failure.e)
        return viewState.copy(error = failure.e)
    }

    private fun AmaliaResult.Success<GameBundleDetails>.toBundleState(): BundleViewState.BundleState.Ready {
        return BundleViewState.BundleState.Ready(value)
    }

    private fun setViewState(viewState: BundleViewState) {
        viewStateHolder.value = viewState
    }

}
