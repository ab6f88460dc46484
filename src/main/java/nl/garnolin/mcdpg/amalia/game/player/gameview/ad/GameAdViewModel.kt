package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource

/**
 * Holds the ad media source for a game view and tracks whether the ad became ready
 * or timed out.
 */
internal class GameAdViewModel(
    config: AmaliaGameConfig,
    gameAdMediaSourceFactory: GameAdMediaSourceFactory,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    private var adUrl: String? = null
    private var timeoutJob: Job? = null

    /**
     * Created once per view model, so the same source is kept across recompositions.
     */
    val adMediaSource: AdMediaSource = gameAdMediaSourceFactory.fromGameConfig(config)

    /**
     * Becomes `true` once the ad is ready and is never reset to `false`.
     */
    var isFirstTimeReady by mutableStateOf(false)
        private set

    /**
     * Is filled when the ad is not ready within TIMEOUT_IN_MILLIS milliseconds.
     */
    var timeoutError by mutableStateOf<GameAdViewTimeoutException?>(null)
        private set

    /**
     * The timer starts when the view model is constructed, so the 5000 ms count from creation, not
     * from when the ad appears.
     */
    init {
        startTimeoutJob()
    }

    private fun startTimeoutJob() {
        // Cancels any earlier timer so that only one runs.
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch(ioDispatcher) {
            delay(TIMEOUT_IN_MILLIS)
            // Reads adUrl when the timer fires. It is null if no URL was reported by then.
            timeoutError = GameAdViewTimeoutException(adUrl, TIMEOUT_IN_MILLIS)
        }
    }

    fun onAdUrlChange(url: String) {
        adUrl = url
    }

    fun onReady() {
        // Cancelling after the timer has fired leaves timeoutError set.
        timeoutJob?.cancel()
        isFirstTimeReady = true
    }

    companion object {
        private const val TIMEOUT_IN_MILLIS = 5000L
    }
}
