/*
 * Loads the dynamic touch point for one position once, when the view model is created, and exposes
 * it as Compose state. The state starts as Empty, and the usecase result replaces it when the load
 * completes. Game clicks from the UI are turned into teaser-click tracking calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer

internal class DynamicTouchPointViewModel(
    position: String,
    private val getDynamicTouchPointByPosition: AmaliaGetDynamicTouchPointByPositionUsecase,
    private val tracking: GamesDynamicTouchPointInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * The raw position string is wrapped once here and reused for the load.
     */
    private val touchPointPosition = DynamicTouchPointPosition(position)

    var viewState by mutableStateOf(
        DynamicTouchPointViewState(touchPoint = DynamicTouchPoint.Empty)
    )
        /**
         * Only this class replaces the state. The UI reads it.
         */
        private set

    init {
        // Runs once per instance, so recomposition does not trigger a new load.
        loadDynamicTouchPoint()
    }

    private fun loadDynamicTouchPoint() {
        // The usecase runs on the IO dispatcher, and execution returns to the main dispatcher
        // before the state is written.
        viewModelScope.launch(context = mainDispatcher) {
            val touchPoint = withContext(context = ioDispatcher) {
                getDynamicTouchPointByPosition(position = touchPointPosition)
            }
            // copy keeps any other fields of the state and replaces only the touch point.
            viewState.copy(touchPoint = touchPoint)
                .also { updatedState -> viewState = updatedState }
        }
    }

    fun onGameClick(event: DynamicBundleGameClickEvent) {
        // The click index is shifted to one-based, so the first teaser, at index 0, is tracked as
        // position 1.
        tracking.trackTeaserClick(
            positionIndex = event.positionIndex + 1,
            gameId = event.gameId,
            bundleSlug = event.bundleSlug
        )
    }
}
