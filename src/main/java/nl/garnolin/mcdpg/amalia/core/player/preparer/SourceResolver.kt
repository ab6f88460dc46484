/*
 * Routes a media source to the handler for its concrete kind, installs it on the player manager,
 * applies playback options and reports the resolved source through an optional callback. The
 * public entry is setSource, which splits on audio versus video and then on the exact subtype.
 * URL, production, radio and ad sources are set, handled and reported at once. MyChannels video,
 * MyChannels podcast and Omny sources carry a fetch state. An Idle one is fetched through a lazily
 * injected call, and each emitted copy is set on the main thread; Fetching or Ready acts on the
 * manager's current source, and Error becomes an exception on the player's state machine.
 */
package nl.garnolin.mcdpg.amalia.core.player.preparer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsPodcastCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.MyChannelsVideoCall
import nl.garnolin.mcdpg.amalia.core.mediasource.fetcher.OmnyStudioClipCall
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.playbackoptions.PlaybackOptionsHandler
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinQualifiers
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaVideoNetworkException

import org.koin.core.parameter.parametersOf

/**
 * Keeps no mutable state of its own. The shared state is playerManager.src, which every handler
 * writes and the fetch-based handlers read back.
 */
internal class SourceResolver(
    val playerManager: PlayerManager,
    private val playbackOptionsHandler: PlaybackOptionsHandler,
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {
    /**
     * Created on first use with the player manager's state machine as its Koin parameter, so Koin
     * is only queried once a podcast source arrives in the Idle state.
     */
    private val myChannelsPodcastCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MyChannelsPodcastCall> {
            parametersOf(playerManager.stateMachine)
        }
    }

    /**
     * Like the podcast call, but resolved only when an Idle MyChannels video source needs
     * fetching.
     */
    private val myChannelsVideoCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MyChannelsVideoCall> {
            parametersOf(playerManager.stateMachine)
        }
    }

    /**
     * Resolved only when an Idle Omny source needs fetching, with the same state machine
     * parameter.
     */
    private val omnyStudioClipCall by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<OmnyStudioClipCall> {
            parametersOf(playerManager.stateMachine)
        }
    }

    /**
     * A statement-form when, so an ad source of any other kind is silently ignored: nothing is set
     * and the callback is not called.
     */
    private fun setAdMediaSource(source: AdMediaSource, callback: SourceResolverCallback?) {
        @Suppress("UNUSED")
        when (source) {
            is UrlAdMediaSource -> setAdUrlMediaSource(source, callback)
            is GameAdMediaSource -> setGameAdMediaSource(source, callback)
        }
    }

    /**
     * The ad tag is forwarded only when present. The source is set before options and the callback
     * so that both see it as current.
     */
    private fun setAdUrlMediaSource(source: UrlAdMediaSource, callback: SourceResolverCallback?) {
        playerManager.setSrc(source)
        source.adTag?.let { playerManager.setAdTag(it) }
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    /**
     * Only the three listed audio kinds are handled; any other audio source does nothing here.
     */
    private fun setAudioSource(source: AudioAmaliaMediaSource, callback: SourceResolverCallback?) {
        @Suppress("UNUSED")
        when (source) {
            is OmnyMediaSource -> setOmnyMediaSource(source, callback)
            is MyChannelsPodcastMediaSource -> setMcPodcastMediaSource(source, callback)
            is RadioMediaSource -> setRadioMediaSource(source, callback)
        }
    }

    /**
     * Same steps as the URL ad path, except that no ad tag is applied.
     */
    private fun setGameAdMediaSource(source: GameAdMediaSource, callback: SourceResolverCallback?) {
        playerManager.setSrc(source)
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    /**
     * An idle source is fetched first; every fetched source is then set again on the main thread.
     */
    private fun setMcMediaSource(source: MyChannelsMediaSource, callback: SourceResolverCallback?) {
        // Setting the source first lets maybePlay below find this very source through
        // playerManager.src in the Fetching and Ready cases.
        playerManager.setSrc(source)

        // Playback Options will be handled in the play function
        fun play(callback: SourceResolverCallback?, src: MyChannelsMediaSource) {
            // In fullscreen the player starts directly and playback options are skipped. Otherwise
            // the options handler decides, and in both cases the callback is notified.
            if (playerManager.uiState.isFullscreen) {
                playerManager.play()
            } else {
                handlePlaybackOptions(src)
            }

            onMediaSourceResolved(src, callback)
        }

        // A transport failure maps to the network exception; any other failure carries the
        // response code in the API exception.
        fun onError(state: NetworkState.Error) {
            playerManager.stateMachine.onException(
                if (state.networkError) AmaliaVideoNetworkException() else AmaliaVideoApiException(state.responseCode),
            )
        }

        // Does nothing if the current source is no longer a MyChannelsMediaSource.
        fun maybePlay(callback: SourceResolverCallback?) {
            (playerManager.src as? MyChannelsMediaSource)?.let { src ->
                play(callback, src)
            }
        }

        // An Error state is reported at once without fetching. Fetching and Ready skip the network
        // call entirely.
        source.fetchState.let { state ->
            @Suppress("UNUSED")
            when (state) {
                is NetworkState.Error -> (source.fetchState as? NetworkState.Error)?.let { onError(it) }

                is NetworkState.Fetching,
                is NetworkState.Ready,
                -> {
                    // Fetching is treated like Ready, so the current source is resolved even
                    // though its fetch has not finished.
                    @Suppress("UNUSED")
                    maybePlay(callback)
                }

                is NetworkState.Idle -> {
                    // The fetch runs in GlobalScope, so it is not cancelled with this resolver.
                    // Each emission is moved to the main dispatcher before it touches the player.
                    val scope = CoroutineScope(Dispatchers.Main)
                    GlobalScope.launch {
                        myChannelsVideoCall.execute(source).collect {
                            scope.launch {
                                // Every emitted source replaces the current one, including
                                // intermediate states. Only Ready goes on to play, and only Error
                                // raises an exception.
                                playerManager.setSrc(it)

                                if (it.fetchState is NetworkState.Ready) {
                                    play(callback, it)
                                }

                                (it.fetchState as? NetworkState.Error)?.let { networkState ->
                                    onError(networkState)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An idle source is fetched first; every fetched source is then set on the main thread.
     */
    private fun setMcPodcastMediaSource(source: MyChannelsPodcastMediaSource, callback: SourceResolverCallback?) {
        // Set first, so the Fetching and Ready branches act on this source.
        playerManager.setSrc(source)

        // Playback Options will be handled in the play function
        fun play(callback: SourceResolverCallback?, src: MyChannelsPodcastMediaSource) {
            // Without an episode in extra, the method returns early: no playback options are
            // applied and the callback is never called. A Ready source lacking an episode
            // therefore resolves silently to nothing.
            if (src.extra?.podcastEpisode == null) {
                return
            }

            handlePlaybackOptions(src)

            onMediaSourceResolved(src, callback)
        }

        // Same mapping as the video path, but it raises the audio exception types.
        fun onError(state: NetworkState.Error) {
            playerManager.stateMachine.onException(
                if (state.networkError) AmaliaAudioNetworkException() else AmaliaAudioApiException(state.responseCode),
            )
        }

        // Does nothing unless the current source is a MyChannelsPodcastMediaSource.
        fun maybePlay(callback: SourceResolverCallback?) {
            (playerManager.src as? MyChannelsPodcastMediaSource)?.let { src ->
                play(callback, src)
            }
        }

        // As in the video and Omny paths, the source is set before this check. Fetching and
        // Ready therefore act on this source.
        source.fetchState.let { state ->
            @Suppress("UNUSED")
            when (state) {
                is NetworkState.Error -> (source.fetchState as? NetworkState.Error)?.let { onError(it) }

                is NetworkState.Fetching,
                is NetworkState.Ready,
                -> {
                    @Suppress("UNUSED")
                    maybePlay(callback)
                }

                is NetworkState.Idle -> {
                    // Same pattern as the video fetch. Each emission is set on the main thread,
                    // Ready is passed to play (which still needs an episode), and Error is
                    // reported.
                    val scope = CoroutineScope(Dispatchers.Main)
                    GlobalScope.launch {
                        myChannelsPodcastCall.execute(source).collect {
                            scope.launch {
                                playerManager.setSrc(it)

                                if (it.fetchState is NetworkState.Ready) {
                                    play(callback, it)
                                }

                                (it.fetchState as? NetworkState.Error)?.let { networkState ->
                                    onError(networkState)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An idle source is fetched first; every fetched source is then set again on the main thread.
     */
    private fun setOmnyMediaSource(source: OmnyMediaSource, callback: SourceResolverCallback?) {
        // Set first, so the Fetching and Ready branches can read this source back from the player
        // manager.
        playerManager.setSrc(source)

        // Playback Options will be handled in the play function
        fun play(callback: SourceResolverCallback?, src: OmnyMediaSource) {
            // A source with no clip in extra stops here: no options are applied and no callback is
            // made.
            if (src.extra?.clip == null) {
                return
            }

            handlePlaybackOptions(src)

            onMediaSourceResolved(src, callback)
        }

        // Network failures and API failures with a response code map to the audio exceptions,
        // matching the podcast path.
        fun onError(state: NetworkState.Error) {
            playerManager.stateMachine.onException(
                if (state.networkError) AmaliaAudioNetworkException() else AmaliaAudioApiException(state.responseCode),
            )
        }

        // Does nothing unless the current source is an OmnyMediaSource.
        fun maybePlay(callback: SourceResolverCallback?) {
            (playerManager.src as? OmnyMediaSource)?.let { src ->
                play(callback, src)
            }
        }

        // Error is reported immediately, Fetching and Ready resolve the current source, and Idle
        // starts the clip fetch.
        source.fetchState.let { state ->
            @Suppress("UNUSED")
            when (state) {
                is NetworkState.Error ->
                    (source.fetchState as? NetworkState.Error)?.let { onError(it) }

                is NetworkState.Fetching,
                is NetworkState.Ready,
                -> {
                    @Suppress("UNUSED")
                    maybePlay(callback)
                }

                is NetworkState.Idle -> {
                    // Emissions from the clip call are applied on the main dispatcher. A Ready
                    // clip is played only if it has clip data.
                    val scope = CoroutineScope(Dispatchers.Main)
                    GlobalScope.launch {
                        omnyStudioClipCall.execute(source).collect {
                            scope.launch {
                                playerManager.setSrc(it)

                                if (it.fetchState is NetworkState.Ready) {
                                    play(callback, it)
                                }

                                (it.fetchState as? NetworkState.Error)?.let { networkState ->
                                    onError(networkState)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These sources need no fetch. The order is set, then options, then notify, so the callback
     * always sees a source already installed.
     */
    private fun setProductionMediaSource(source: ProductionMediaSource, callback: SourceResolverCallback?) {
        playerManager.setSrc(source)
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    /**
     * Same immediate sequence as production sources.
     */
    private fun setRadioMediaSource(source: RadioMediaSource, callback: SourceResolverCallback?) {
        playerManager.setSrc(source)
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    /**
     * Same immediate sequence as production sources.
     */
    private fun setUrlMediaSource(source: UrlMediaSource, callback: SourceResolverCallback?) {
        playerManager.setSrc(source)
        handlePlaybackOptions(source)
        onMediaSourceResolved(source, callback)
    }

    @Suppress("UNUSED")
    private fun setVideoSource(source: VideoAmaliaMediaSource, callback: SourceResolverCallback?) {
        // Ad sources count as video here and are passed on to setAdMediaSource; any other video
        // kind is ignored.
        when (source) {
            is MyChannelsMediaSource -> setMcMediaSource(source, callback)
            is UrlMediaSource -> setUrlMediaSource(source, callback)
            is ProductionMediaSource -> setProductionMediaSource(source, callback)
            is AdMediaSource -> setAdMediaSource(source, callback)
        }
    }

    /**
     * The single public entry. With a null callback the source is still set and handled, but
     * nothing is reported.
     */
    fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback? = null) {
        when (source) {
            is AudioAmaliaMediaSource -> setAudioSource(source, callback)
            is VideoAmaliaMediaSource -> setVideoSource(source, callback)
        }

        // Logging happens after dispatch returns. For an Idle fetch-based source this is before
        // the fetch completes, and the source is logged even when its handler ignored it.
        amaliaCrashlytics.log("setSource(${source.uniqueIdentifier})")
        amaliaCrashlytics.setCustomKey(
            key = AmaliaCrashlyticsKey.LastPlayedMediaSource,
            value = source.uniqueIdentifier,
        )
    }

    /**
     * Thin delegate, so every handler goes through one call site.
     */
    private fun handlePlaybackOptions(source: AmaliaMediaSource) {
        playbackOptionsHandler.handlePlaybackOptions(source)
    }

    /**
     * The generic callback always runs first. It is followed by the audio- or video-specific
     * callback, depending on the source's kind.
     */
    private fun onMediaSourceResolved(source: AmaliaMediaSource, callback: SourceResolverCallback?) {
        callback?.onSourceResolved(source)

        @Suppress("UNUSED")
        when (source) {
            is AudioAmaliaMediaSource -> callback?.onAudioSourceResolved(source)
            is VideoAmaliaMediaSource -> callback?.onVideoSourceResolved(source)
        }
    }

    /**
     * Builds a resolver from the Amalia Koin context. Each lookup calls requireKoin, so that
     * context has to hold a Koin instance before create is called.
     */
    class Factory {
        /**
         * shouldPlay defaults to null and is passed unchanged to the PlaybackOptionsHandler built
         * here.
         */
        fun create(
            playerManager: PlayerManager,
            shouldPlay: (suspend (PlayerManager) -> Boolean)? = null,
        ): SourceResolver {
            val audioPlaybackSpeedRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<AudioPlaybackSpeedRepository>()
            // The main and IO dispatchers are looked up by qualifier, and only the options handler
            // receives them. The fetch paths in this class use Dispatchers.Main and GlobalScope
            // directly instead.
            val mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(AmaliaKoinQualifiers.mainDispatcher)
            val ioDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(AmaliaKoinQualifiers.ioDispatcher)
            return SourceResolver(
                playerManager = playerManager,
                playbackOptionsHandler = PlaybackOptionsHandler(
                    playerManager,
                    audioPlaybackSpeedRepository,
                    shouldPlay,
                    mainDispatcher,
                    ioDispatcher,
                ),
                amaliaCrashlytics = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<AmaliaCrashlytics>(),
            )
        }
    }
}
