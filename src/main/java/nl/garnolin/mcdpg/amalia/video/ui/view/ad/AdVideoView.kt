package nl.garnolin.mcdpg.amalia.video.ui.view.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.util.UUID
import consent.TcfConsent
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.player.modern.ad.repository.AmaliaAdRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * A view that plays one ad source through its own [playerManager]: the ad that the source's ad
 * response found (a game's ad is first asked of the ads service), or, when it found none, an
 * [AdState.Error] to its listeners.
 */
class AdVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textureView = TextureView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private val delegate = AdPlayerManagerDelegate(context.applicationContext, textureView)

    val playerManager: PlayerManager = PlayerManager(delegate)

    /** Plays [source]; setting the source that already plays changes nothing. */
    fun setSource(source: AdMediaSource) = delegate.setSource(source)
}

/**
 * The ad player behind [AdVideoView]: a Media3 ExoPlayer on the view's texture. States are told
 * to the listeners on the main thread, after the call that caused them, so a listener added just
 * after [setSource] hears them all.
 */
private class AdPlayerManagerDelegate(
    private val context: Context,
    private val textureView: TextureView
) : PlayerManagerDelegate {

    private val key = UUID.randomUUID().toString()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val stateListeners = LinkedHashSet<DefaultStateListener>()
    private var player: ExoPlayer? = null
    private var state: ContentState = ContentState.Idle()

    private var source: AdMediaSource? = null

    private var adRequest: Job? = null

    override val src: AmaliaMediaSource?
        get() = source

    override val contentState: ContentState
        get() = state

    fun setSource(source: AdMediaSource) {
        if (source == this.source) return
        release()
        this.source = source
        notify(ContentState.Fetching(source), AdState.Fetching())
        if (source is GameAdMediaSource && source.extra?.adResponse == null) {
            adRequest = MainScope().launch {
                requestGameAd(source)
                start(source)
            }
        } else {
            start(source)
        }
    }

    /** Asks the ads service for [source]'s ad; its extra data keeps the answer: an ad, or none (an empty tag or no answer). */
    private suspend fun requestGameAd(source: GameAdMediaSource) {
        val request = GameAdTagRequest(url = source.videoUrl, origin = source.publisher, tcfString = TcfConsent.tcfStringProvider?.invoke())
        val result = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaAdRepository>().getGameAdTagUrl(request)
        source.updateExtra {
            it.adResponse = AdResponse(NetworkState.Ready, (result as? AmaliaResult.Success)?.value?.takeIf { url -> url.isNotEmpty() }?.let(AdResponse::Result))
        }
    }

    private fun start(source: AdMediaSource) {
        val adUrl = (source as? GameAdMediaSource)?.extra?.adResponse?.result?.url()
        if (adUrl.isNullOrEmpty()) {
            notify(ContentState.Idle(source), AdState.Error("No ad for ${source.javaClass.simpleName}"))
            return
        }
        player = ExoPlayer.Builder(context).build().apply {
            setVideoTextureView(textureView)
            addListener(PlayerListener(source))
            setMediaItem(MediaItem.fromUri(adUrl))
            playWhenReady = (source as? GameAdMediaSource)?.playbackOptions?.autoPlay == true
            prepare()
        }
    }

    private inner class PlayerListener(private val source: AmaliaMediaSource) : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> notify(ContentState.Buffering(source), AdState.Buffering())
                Player.STATE_READY -> notify(ContentState.Ready(source), AdState.Ready())
                Player.STATE_ENDED -> notify(ContentState.Completed(source), AdState.Completed())
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            notify(ContentState.Idle(source), AdState.Error(error.errorCodeName))
        }
    }

    private fun notify(contentState: ContentState, adState: AdState) {
        mainHandler.post {
            state = contentState
            stateListeners.toList().forEach {
                it.onStateChanged(contentState)
                it.onAdStateChanged(key, adState)
            }
        }
    }

    override fun play() {
        player?.play()
    }

    override fun addStateListener(listener: DefaultStateListener) {
        stateListeners.add(listener)
    }

    /** Frees the player; the view can take a new source after it. */
    override fun release() {
        adRequest?.cancel()
        player?.release()
        player = null
    }
}
