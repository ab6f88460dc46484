/*
 * Builds video players that share one set of injected dependencies, and wires each new player's
 * state machine to a tracking observer made for its playable. The factory keeps no per-player
 * state; create is its only entry point. The progress ticker, ads loader factory, mapper and
 * sub-factories it holds are handed to every player it makes.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import android.content.Context
import androidx.media3.common.AdViewProvider
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.modern.ad.loader.AmaliaAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernTrackingStateObserver

internal class VideoPlayerFactory(
    private val context: Context,
    private val adsLoaderFactory: AmaliaAdsLoaderFactory,
    private val exoPlayerFactory: VideoExoPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val playableMapper: VideoMediaItemMapper,
    private val progressTicker: VideoPlayerProgressTicker,
    private val stateMachineFactory: VideoPlayerStateMachine.Factory,
    private val trackManagerFactory: VideoPlayerTrackManager.Factory,
    private val trackingStateObserverFactory: AmaliaVideoPlayerModernTrackingStateObserver.Factory,
) {

    /**
     * Builds a new DefaultVideoPlayer on every call. The adViewProvider and playable are per call
     * because they belong to one view and one item. onPlay and onRelease get that player back. The
     * player's states go to the playable's player tracking, as the audio players' do.
     */
    fun create(
        adViewProvider: AdViewProvider,
        playable: AmaliaVideoPlayable,
        onPlay: (AmaliaVideoPlayer) -> Unit,
        onRelease: (AmaliaVideoPlayer) -> Unit,
    ): DefaultVideoPlayer {
        // Every argument except playable, adViewProvider and the two callbacks is the same
        // instance for all players built here.
        return DefaultVideoPlayer(
            playable = playable,
            progressTicker = progressTicker,
            onPlay = onPlay,
            onRelease = onRelease,
            context = context,
            adViewProvider = adViewProvider,
            adsLoaderFactory = adsLoaderFactory,
            exoPlayerFactory = exoPlayerFactory,
            itemMapper = playableMapper,
            mainDispatcher = mainDispatcher,
            stateMachineFactory = stateMachineFactory,
            trackManagerFactory = trackManagerFactory,
        ).also { player ->
            val trackingObserver = trackingStateObserverFactory.create(playable)
            // A new observer is made on each call, so tracking is never shared between players.
            // The method reference is wrapped in a VideoPlayerStateListener and registered before
            // create returns, so the caller gets a player whose state changes already reach
            // tracking.
            player.stateMachine.addStateListener(VideoPlayerStateListener(trackingObserver::onStateChange))
        }
    }
}
