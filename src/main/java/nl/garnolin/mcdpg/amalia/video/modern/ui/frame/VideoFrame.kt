/*
 * Renders one video slot. VideoFrame gets a view model from Koin for the intent, collects its
 * state and passes it to VideoFrameContent. VideoFrameContent draws a black 16:9 box holding a
 * loading overlay, an error container with retry, or a native VideoView. That view is registered
 * with the host lifecycle from update until release, and it is handed the fullscreen delegate and
 * a forwarding player-state listener.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.frame

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.model.AmaliaVideoStateListener
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoView
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoLoadingOverlay
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.container.VideoErrorContainer
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoFullscreenDelegate
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoPlayerStateListener
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Frames with the same intent key in this Koin scope share one view model, and a new key builds a
 * new one from its intent.
 */
@Composable
@Suppress("LongParameterList")
internal fun VideoFrame(
    intent: MCDPGVideoIntent,
    modifier: Modifier = Modifier,
    delegate: VideoFullscreenDelegate? = null,
    listener: AmaliaVideoStateListener? = null,
    viewModel: VideoFrameViewModel = koinViewModel(
        key = intent.key,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(intent) }
    )
) {
    // Each state the view model emits recomposes the content and can switch which branch is shown.
    val state by viewModel.state.collectAsState()

    VideoFrameContent(
        modifier = modifier,
        state = state,
        onRetryClick = viewModel::onRetry,
        fullscreenDelegate = delegate,
        stateListener = listener
    )
}

@Composable
private fun VideoFrameContent(
    state: VideoFrameState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    stateListener: AmaliaVideoStateListener? = null,
    fullscreenDelegate: VideoFullscreenDelegate? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Forwards only player-state changes to the public listener and is null when there is no
    // listener. A new adapter is built on each recomposition and handed to the view in update.
    val playerStateListener: VideoPlayerStateListener? = stateListener?.let {
        object : VideoPlayerStateListener {
            override fun onPlayerState(state: AmaliaVideoPlayerState) {
                stateListener.onPlayerState(state)
            }
        }
    }

    // All three states fill the same black 16:9 box, so changing state keeps the layout size.
    Box(
        modifier = modifier
            .background(AmaliaColors.Black)
            .aspectRatio(16f / 9f),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            is VideoFrameState.LoadingState -> {
                VideoLoadingOverlay(modifier = Modifier.fillMaxSize())
            }
            is VideoFrameState.ErrorState -> {
                VideoErrorContainer(
                    modifier = Modifier.fillMaxSize(),
                    exception = state.exception,
                    onRetryClick = onRetryClick
                )
            }
            is VideoFrameState.ContentState -> {
                // factory runs once per created view, update runs after it and on later
                // recompositions, and onRelease runs when the view leaves composition. The
                // lifecycle ignores re-adding the same observer, so repeated updates register it
                // once, and release removes it so a discarded view gets no lifecycle events.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context ->
                        VideoView(context).apply {
                            // This runs only at creation, so onPlayable reaches the listener once
                            // per created view.
                            setPlayable(state.playable)
                            stateListener?.onPlayable(state.playable)
                        }
                    },
                    onRelease = { view ->
                        lifecycleOwner.lifecycle.removeObserver(view)
                    },
                    update = { view ->
                        view.setFullscreenDelegate(fullscreenDelegate)
                        view.setPlayerStateListener(playerStateListener)
                        lifecycleOwner.lifecycle.addObserver(view)
                    }
                )
            }
        }
    }
}
