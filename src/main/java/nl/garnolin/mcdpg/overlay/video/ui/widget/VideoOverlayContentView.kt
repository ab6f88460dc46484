/*
 * Hosts an overlay video player above a recommendation list and turns the player's state callbacks
 * into simpler listener events for its owner. setSource releases and detaches the previous
 * PlayerManager, gives the new source to the controlled video view and registers this view as a
 * state listener on the new manager. releasePlayer detaches this view and releases the player.
 * Each state update for a MyChannelsMediaSource refreshes the recommendation list's video info and
 * fires the first-frame, item-started, completion, content-state and mute listeners. lastPlayerKey
 * limits the first-frame event to one per player key.
 */
package nl.garnolin.mcdpg.overlay.video.ui.widget

import android.content.Context
import android.util.AttributeSet
import databinding.McdpgVideoOverlayContentViewBinding
import model.Recommendation
import model.VideoInfo
import model.formatAuthor
import nl.garnolin.mcdpg.amalia.core.core.AmaliaRouter
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.DefaultStateListener
import nl.garnolin.mcdpg.amalia.mediasource.ext.getTitle
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.ui.container.BindingContainer
import org.koin.core.component.inject
import resources.OverlayLayouts

/**
 * Passed to AmaliaRouter.requestFullscreen as the startup mode when entering fullscreen.
 */
private const val STARTUP_MODE_CONTROLS_OR_ROTATION = "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"

class VideoOverlayContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BindingContainer<McdpgVideoOverlayContentViewBinding>(
    context,
    attrs,
    defStyle
),
    DefaultStateListener,
    AmaliaKoinComponent {

    /**
     * Key of the last player for which the first-frame listener fired. It starts as null, so the
     * first non-ad Ready state with a non-null key fires it.
     */
    private var lastPlayerKey: String? = null

    private var onItemStartedListener: ((String, ContentState) -> Unit)? = null
    private var onContentStateChangedListener: ((ContentState) -> Unit)? = null
    private var onVideoFirstFrameDisplayedListener: ((VideoAmaliaMediaSource) -> Unit)? = null
    private var onVideoCompleteListener: ((VideoAmaliaMediaSource) -> Unit)? = null
    private var onMuteListener: ((Boolean) -> Unit)? = null

    private val monitor by inject<Monitor>()

    /**
     * Each read reports an exception to the monitor when the manager is missing. playerKey and
     * source read the manager without reporting.
     */
    private val playerManager: PlayerManager?
        get() = binding.controlledVideoView.playerManager.also {
            // PlayerManager should be not null at this point
            if (it == null) {
                monitor.sendException(AmaliaIllegalStateException("Expected PlayerManager is null"))
            }
        }

    val playerKey: String?
        get() = binding.controlledVideoView.playerManager?.key

    val source: VideoAmaliaMediaSource?
        get() = binding.controlledVideoView.playerManager?.src as? VideoAmaliaMediaSource

    override fun layout(): Int = OverlayLayouts.mcdpg_video_overlay_content_view

    private fun updateVideoInfo(source: MyChannelsMediaSource) {
        // When no info can be built, the list keeps its previous video info.
        val videoInfo = buildVideoInfo(source) ?: return
        binding.recommendation.setVideoInfo(videoInfo)
    }

    private fun buildVideoInfo(source: MyChannelsMediaSource): VideoInfo? {
        // Title and author are read only after the source has finished fetching.
        if (source.fetchState != NetworkState.Ready) return null

        return VideoInfo(
            source.getTitle(),
            source.formatAuthor(),
        )
    }

    fun enterFullscreen() {
        val playerManager = playerManager ?: return

        AmaliaRouter.requestFullscreen(
            playerManager,
            STARTUP_MODE_CONTROLS_OR_ROTATION,
        )
    }

    fun releasePlayer() {
        // Detaches this listener before the view releases its player, so no further state
        // callbacks reach this view.
        playerManager?.removeStateListener(this)

        binding.controlledVideoView.release()
    }

    fun setOnContentStateChangedListener(listener: ((ContentState) -> Unit)?) {
        this.onContentStateChangedListener = listener
    }

    fun setOnItemStartedListener(listener: ((String, ContentState) -> Unit)?) {
        this.onItemStartedListener = listener
    }

    fun setOnMuteListener(listener: ((Boolean) -> Unit)?) {
        this.onMuteListener = listener
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        val playerManager = playerManager ?: return

        // Only a Ready ad state reports item started, using the manager's current key and content
        // state rather than the key argument.
        if (adState is AdState.Ready) {
            onItemStartedListener?.invoke(playerManager.key, playerManager.contentState)
        }
    }

    // region DefaultStateListener
    override fun onStateChanged(state: ContentState) {
        val last = state.mediaSource as? MyChannelsMediaSource
        // States whose media source is not a MyChannelsMediaSource return here, so none of the
        // listeners below fire for them.
        last?.let { updateVideoInfo(it) } ?: return

        if (state is ContentState.Ready) {
            // Fires at most once per player key and never while an ad shows. For example, Ready,
            // Ready for key "a" fires once, and a later Ready for key "b" fires again.
            if (!state.isShowingAd() && lastPlayerKey != state.playerKey) {
                onVideoFirstFrameDisplayedListener?.invoke(last)
                lastPlayerKey = state.playerKey
            }

            // Item started fires on every Ready state, including repeats and states that show an
            // ad.
            playerManager?.let {
                onItemStartedListener?.invoke(it.key, it.contentState)
            }
        } else if (state is ContentState.Completed) {
            onVideoCompleteListener?.invoke(last)
        }

        // These two fire for every MyChannelsMediaSource state, after the Ready or Completed
        // events above.
        onContentStateChangedListener?.invoke(state)
        onMuteListener?.invoke(state.isMuted)
    }
    // endregion DefaultStateListener

    fun showLoadingRecommendations() {
        binding.recommendation.setLoadingRecommendations(true)
    }

    fun setOnVideoFirstFrameDisplayedListener(listener: ((VideoAmaliaMediaSource) -> Unit)?) {
        this.onVideoFirstFrameDisplayedListener = listener
    }

    fun setRecommendations(recommendations: List<Recommendation>) {
        with(binding.recommendation) {
            // Clears the loading state before the new list is shown.
            setLoadingRecommendations(false)
            setRecommendations(recommendations)
        }
    }

    fun setOnRecommendationClickedListener(onRecommendationClicked: ((Recommendation) -> Unit)?) {
        binding.recommendation.setOnRecommendationClickedListener(onRecommendationClicked)
    }

    fun setSource(source: VideoAmaliaMediaSource?) {
        val videoView = binding.controlledVideoView

        // The old manager is released and detached before the new source is set. Passing null
        // still releases the old player.
        videoView.playerManager?.release()
        videoView.playerManager?.removeStateListener(this)
        videoView.setSource(source, null)
        // The getter now reads the manager created for the new source, so the listener is attached
        // there.
        playerManager?.addStateListener(this)
    }

    fun setOnVideoCompleteListener(listener: ((VideoAmaliaMediaSource) -> Unit)?) {
        this.onVideoCompleteListener = listener
    }
}
