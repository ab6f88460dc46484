/*
 * Sends a production's video-start tracking URL at most once per playback. The first rendered
 * frame triggers a GET through the api, and a completed, idle or error content state rearms it.
 * setProductionInfo must come before the first frame, or that start sends nothing.
 */
package nl.garnolin.mcdpg.amalia.tracking.external

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ProductionInfoTracking
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

internal class AmaliaExternalTrackingReducer(
    private val api: AmaliaExternalTrackingApi,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The getter builds a new scope on every access and keeps no Job, so nothing here can cancel
     * the launched requests.
     */
    private val io get() = CoroutineScope(ioDispatcher)
    private var currentProductionInfo: ProductionInfo? = null
    private var isStartTriggered: Boolean = false

    fun setProductionInfo(productionInfo: ProductionInfo) {
        currentProductionInfo = productionInfo
    }

    fun onRenderedFirstFrame() {
        maybeTrackOnVideoStart()
    }

    private fun maybeTrackOnVideoStart() {
        if (isStartTriggered) {
            return
        }
        // The flag is set before the URL is checked, so missing tracking or an empty URL still
        // uses up the start.
        isStartTriggered = true
        withProductionInfoTracking {
            val url = it.onVideoStartUrl
            if (url.isNullOrEmpty()) {
                return@withProductionInfoTracking
            }
            io.launch {
                // Failures come back as AmaliaResult.Failure rather than as thrown exceptions, and
                // this result is ignored.
                api.track(url)
            }
        }
    }

    fun onContentStateChanged(state: ContentState) {
        when (state) {
            is ContentState.Buffering,
            is ContentState.Fetching,
            is ContentState.Ready -> {
                // Nothing to do
            }
            is ContentState.Completed,
            is ContentState.Idle,
            is ContentState.Error -> {
                isStartTriggered = false
            }
        }
    }

    private fun withProductionInfoTracking(scope: (ProductionInfoTracking) -> Unit) {
        currentProductionInfo?.tracking?.let(scope)
    }
}
