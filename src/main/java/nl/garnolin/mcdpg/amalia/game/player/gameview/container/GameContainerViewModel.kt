/*
 * Holds the game container's screen state and turns ad and game callbacks into state changes and
 * tracker calls. State starts at a preroll when preroll ads are enabled, otherwise at playing.
 * Preroll and midroll both return to playing whether they complete or fail, but only completion
 * reports an ad end. The tracker is created with the ViewModel scope's context; its heartbeat
 * starts on game load and stops in onCleared.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository

internal class GameContainerViewModel(
    private val config: AmaliaGameConfig,
    trackerFactory: GamePlayerTracker.Factory,
    debugRepository: AmaliaGameWebViewDebugRepository,
) : ViewModel() {
    private val tracker: GamePlayerTracker = trackerFactory.create(viewModelScope.coroutineContext)

    /**
     * The setter is private, so only the event methods below change this Compose-observed state.
     */
    var state by mutableStateOf<GameContainerState>(
        if (config.isPrerollAdsEnabled) {
            GameContainerState.Inactive.Preroll()
        } else {
            GameContainerState.Active.Playing
        },
    )
        private set

    fun onPrerollStarted() {
        tracker.trackGameAdStarted()
    }

    private fun onPrerollFinished() {
        state = GameContainerState.Active.Playing
    }

    fun onPrerollCompleted() {
        tracker.trackGameAdEnded()
        onPrerollFinished()
    }

    fun onPrerollError() {
        onPrerollFinished()
    }

    fun onMidrollRequested() {
        // Each call creates a new Midroll with a fresh random key, so repeated requests produce
        // distinct states.
        state = GameContainerState.Active.Midroll()
    }

    fun onMidrollStarted() {
        tracker.trackGameAdStarted()
    }

    private fun onMidrollFinished() {
        state = GameContainerState.Active.Playing
    }

    fun onMidrollCompleted() {
        tracker.trackGameAdEnded()
        onMidrollFinished()
    }

    fun onMidrollError() {
        onMidrollFinished()
    }

    fun onGameLoaded() {
        tracker.trackGameStarted()
        tracker.startTrackGameHeartbeat()
    }

    fun onGameShare() {
        tracker.trackGameShare()
    }

    fun onInGameCompleted() {
        // Without completedSuccess data the state stays unchanged, but the game end is tracked
        // either way.
        config.completedSuccess?.let {
            state = GameContainerState.Active.LegacyCompleted(it)
        }
        tracker.trackGameEnded()
    }

    init {
        debugRepository.initConfig(config)
        tracker.trackGamePlayInitiated()
    }

    override fun onCleared() {
        tracker.stopTrackGameHeartbeat()
        super.onCleared()
    }
}
