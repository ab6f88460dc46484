/*
 * Embeds an AdVideoView in Compose and turns the player's ad state changes into
 * GameAdVideoViewEvent callbacks. One remembered listener is built before the view exists. Each
 * time the AndroidView update runs, the view gets the current ad source, its player manager is
 * stored in remembered state, and the listener is attached to it. Errors and completion release
 * that stored manager, and so does leaving composition. Content state changes forward any resolved
 * ad URL to onAdUrlChange.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import nl.garnolin.mcdpg.amalia.video.ui.view.ad.AdVideoView

@Suppress("LongMethod")
@Composable
internal fun GameAdVideoView(
    adMediaSource: AdMediaSource,
    onAdUrlChange: (url: String) -> Unit,
    onEvent: (GameAdVideoViewEvent) -> Unit
) {
    // Null until update first runs, so an ad error or completion before then releases nothing.
    val playerManagerRef = remember { mutableStateOf<PlayerManager?>(null) }

    // remember keeps the first listener, so it calls the onEvent and onAdUrlChange passed in the
    // first composition.
    val stateListener = remember {
        object : DefaultStateListener {
            override fun onAdStateChanged(key: String, adState: AdState) {
                log("$adState")
                // Buffering and Fetching both report Loading, and states not listed produce no
                // event.
                when (adState) {
                    is AdState.Buffering,
                    is AdState.Fetching -> {
                        onEvent(GameAdVideoViewEvent.Loading)
                    }

                    is AdState.Error -> {
                        // The player is released before the caller hears of the error.
                        playerManagerRef.value?.release()
                        onEvent(GameAdVideoViewEvent.Error)
                    }

                    is AdState.Ready -> {
                        onEvent(GameAdVideoViewEvent.Ready)
                    }

                    is AdState.Completed -> {
                        playerManagerRef.value?.release()
                        onEvent(GameAdVideoViewEvent.Completed)
                    }

                    else -> {
                        // Other states are ignored
                    }
                }
            }

            override fun onStateChanged(state: ContentState) {
                // Runs the default handling first.
                super.onStateChanged(state)
                log("$state")
                // Any null in this chain, or a source other than GameAdMediaSource, skips the
                // callback.
                val newAdUrl = (state.mediaSource as? GameAdMediaSource)?.extra?.adResponse?.result?.url()
                newAdUrl?.let(onAdUrlChange)
            }
        }
    }

    AndroidView(
        factory = { context: Context ->
            AdVideoView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        onReset = { },
        update = { view: AdVideoView ->
            view.setSource(adMediaSource)
            playerManagerRef.value = view.playerManager
            view.playerManager.addStateListener(stateListener)
        },
        onRelease = {
            playerManagerRef.value?.release()
        }
    )
}
