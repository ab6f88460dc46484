/*
 * Decides whether an ad can play before a media source starts, and hands the outcome to the ad
 * player manager. fetch picks a path by source type: audio sources go straight to the unavailable
 * path, while video sources run an ad call on the IO dispatcher and switch to the main dispatcher
 * before touching either manager. When forceAdTagUrl is non-empty, a DummyAdCall replaces the game
 * and video ad calls. A usable ad is stored and then maybe played; any other outcome marks the ad
 * unavailable and starts the content.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.DummyAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import org.koin.core.parameter.parametersOf

class AdFetcher(
    private val adPlayerManager: AdPlayerManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Each access builds a new scope, so launched jobs share no parent and nothing in this class
     * cancels them.
     */
    private val io: CoroutineScope
        get() = CoroutineScope(ioDispatcher)

    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    val playerManager: PlayerManagerLegacy
        get() = adPlayerManager.playerManager

    /**
     * Resolved from Koin on first use with the state machine the player manager has at that
     * moment; later fetches reuse the same instance.
     */
    private val targetGameAdCall: TargetGameAdCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<TargetGameAdCall> {
            parametersOf(playerManager.stateMachine)
        }
    }

    private val targetVideoAdCall: TargetVideoAdCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<TargetVideoAdCall> {
            parametersOf(playerManager.stateMachine)
        }
    }

    /**
     * The ad is stored before maybePlay runs, so the play decision can see it.
     */
    private fun adAvailable(ad: Ad) {
        adPlayerManager.setAd(ad)
        adPlayerManager.maybePlay()
    }

    /**
     * adReason is not used here; the ad is flagged unavailable before content playback starts.
     */
    private fun adUnavailable(adReason: String) {
        adPlayerManager.setAdUnavailable(true)
        playerManager.playContent()
    }

    private fun fetchForAudioMediaSource(playerKey: String, audioMediaSource: AudioAmaliaMediaSource) {
        adUnavailable("AudioMediaSource does not support ads")
    }

    private fun fetchForVideoMediaSource(playerKey: String, videoSource: VideoAmaliaMediaSource) {
        // Any non-empty forced tag URL takes the dummy path, so the game and video ad calls are
        // not made.
        if (forceAdTagUrl.isNullOrEmpty().not()) {
            io.launch {
                val call = DummyAdCall(playerManager.stateMachine, mainDispatcher)
                // The cast requires execute to return an Ad.Url; any other Ad subtype throws
                // inside this launched job.
                val url = call.execute() as Ad.Url
                main.launch {
                    adAvailable(url)
                }
            }
        } else {
            io.launch {
                // GameAdMediaSource is matched first so it gets its own call; every other video
                // source uses the video ad call.
                val flow = when (videoSource) {
                    is GameAdMediaSource -> targetGameAdCall.execute(playerKey, videoSource)
                    else -> targetVideoAdCall.execute(playerKey, videoSource)
                }

                flow.collect { mediaSource ->
                    val adResponse = mediaSource.extra?.adResponse
                    val state = adResponse?.state

                    // Emissions with no response, or with an idle or fetching state, are skipped,
                    // so only Ready and Error reach the branches below.
                    if (adResponse == null || state is NetworkState.Idle || state is NetworkState.Fetching) {
                        return@collect
                    }

                    when (state) {
                        is NetworkState.Ready -> {
                            main.launch {
                                val ad = adResponse.result
                                if (ad != null) {
                                    // A Ready result whose url() is an empty string counts as
                                    // unavailable and starts the content instead of the ad.
                                    if (ad.url().isNotEmpty()) {
                                        adAvailable(ad)
                                    } else {
                                        adUnavailable("Ad Url is empty")
                                    }
                                } else {
                                    adUnavailable("Ad result is null")
                                }
                            }
                        }

                        is NetworkState.Error -> {
                            // Errors are reported on the main dispatcher, the same as Ready
                            // results, so every manager call in this class runs there.
                            main.launch {
                                adUnavailable("Ad Call Error: ${adResponse.state}")
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * A null source, or one that is neither audio nor video, falls through the when and does
     * nothing, so neither manager is called.
     */
    fun fetch(playerKey: String, mediaSource: AmaliaMediaSource?) {
        when (mediaSource) {
            is AudioAmaliaMediaSource -> {
                fetchForAudioMediaSource(playerKey, mediaSource)
            }

            is VideoAmaliaMediaSource -> {
                fetchForVideoMediaSource(playerKey, mediaSource)
            }
        }
    }

    companion object {
        /**
         * Shared by all AdFetcher instances; it must be set before fetch runs to force the dummy
         * ad path.
         */
        var forceAdTagUrl: String? = null
    }
}
