/*
 * Connects a legacy player manager, its ExoPlayer engine, ad SDK callbacks and registered
 * StateListeners. Each incoming event goes to the tracking object first and then to StateReducer
 * or AdStateReducer. Those reducers assign new values back to state, progress, adProgress or
 * videoFormat, whose setters push every change out to all listeners. Each state assignment also
 * starts or stops a polling loop that calls syncProgress while content is Ready and playing.
 * Progress, completion and history entries are written to the history repository in coroutines
 * that nothing here waits for.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

import java.util.concurrent.CopyOnWriteArrayList

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.StateMachineTracking
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension.key
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.AmaliaPlayerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.history.HistoryItemMapper
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentMetadata
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

import adtag.AdTagProperties

import t5.d_2

/**
 * One instance serves one player manager. Its key and playback type fix the tracking object, and
 * the reducers created below share this instance as their state holder.
 */
@Suppress("TooManyFunctions")
class StateMachine(
    val playerManager: PlayerManagerLegacy,
    stateMachineTrackingFactory: StateMachineTrackingFactory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val contentMetadataFactory: ContentMetadata.Factory,
    private val module: AmaliaPlayerCommonModule,
    private val historyItemMapper: HistoryItemMapper,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Runs the progression loop collector. It is separate from the main scope so that the delays
     * in the loop never block the main dispatcher.
     */
    private val io = CoroutineScope(ioDispatcher)
    /**
     * Runs each syncProgress tick, so reducer work and the listener notifications it triggers
     * happen on the main dispatcher.
     */
    private val main = CoroutineScope(mainDispatcher)

    /**
     * Iteration works on a snapshot, so a listener can add or remove listeners from inside a
     * callback without a ConcurrentModificationException. That callback then still goes to every
     * listener that was in the snapshot.
     */
    private val listeners = CopyOnWriteArrayList<StateListener>()

    internal val stateReducer = StateReducer(this)
    private val adStateReducer = AdStateReducer(this)

    /**
     * The loop in createProgressionFlow checks progressionFlowRunning before each iteration.
     * Clearing the flag ends the loop after the current delay, and cancelling progressionJob ends
     * it at once.
     */
    var progressionFlow: Flow<Progress>? = null
    var progressionFlowRunning = false

    /**
     * Holds the collector job launched most recently. Earlier jobs that returned because the loop
     * was already running are simply overwritten.
     */
    var progressionJob: Job? = null

    /**
     * Holds the value that the last state assignment replaced. It starts as Idle and equals the
     * current state only if the same object was assigned twice.
     */
    var previousState: ContentState = ContentState.Idle()

    /**
     * The setter registers contentPlayerListener on the new engine. Nothing here removes it from a
     * previously assigned engine, and assigning null only clears the field.
     */
    var amaliaPlayer: AmaliaPlayerLegacy? = null
        set(value) {
            field = value
            value?.exoPlayerEngine?.addListener(contentPlayerListener)
            value?.exoPlayerEngine?.d(tracking)
        }

    var adProgress: Progress = Progress(Progress.Type.Ad)
        set(value) {
            field = value
            // The value is copied into state.adState before listeners are notified, so a listener
            // that reads the state sees the same ad progress.
            state.adState.progress = adProgress
            updateAdProgress()
        }

    var progress: Progress = Progress(Progress.Type.Content)
        set(value) {
            field = value
            // Every assignment, including each polling tick, also starts a repository write of
            // position and duration when the manager has a sourceKey. When sourceKey is null,
            // nothing is saved.
            state.progress = value
            updateProgress()
            playerManager.sourceKey?.let { sourceKey ->
                runUncancellable {
                    playerHistoryRepository.setProgress(sourceKey, progress.position, progress.duration)
                }
            }
        }

    var state: ContentState = ContentState.Idle()
        set(value) {
            // The old value is captured before the overwrite. updateState runs even when the new
            // value is the same object as the old one.
            previousState = field
            field = value
            updateState()
        }

    var videoFormat: VideoFormat = VideoFormat()
        set(value) {
            field = value

            updateVideoFormat()
        }

    /**
     * Converts engine callbacks into reducer calls. The only exception is cues, which go straight
     * to the listeners without touching state.
     */
    private val contentPlayerListener = object : Player.Listener {
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            // Updating the metadata to the contentMetadata
            val contentMetadata =
                contentMetadataFactory.create(state.mediaSource, mediaMetadata)
            stateReducer.updateMetadata(contentMetadata)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            stateReducer.updateSpeed(playbackParameters.speed)
        }

        override fun onPlayerError(error: PlaybackException) {
            stateReducer.onPlayerError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            stateReducer.onContentStateChanged(playWhenReady, playbackState)
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Subtitle lists come from the trackManager, not from the Tracks argument, so they
            // reflect the manager's own view of the tracks.
            stateReducer.updateSubtitles(
                subtitles = playerManager.trackManager.subtitleTrackInfos,
                selectedSubtitle = playerManager.trackManager.getSelectedTrackInfo(AmaliaTrackInfoType.Subtitle)
            )
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            stateReducer.onVideoSizeChanged(videoSize.width, videoSize.height)
        }

        override fun onCues(cueGroup: d_2) {
            listeners.forEach { listener ->
                listener.onCues(cueGroup.a)
            }
        }
    }

    /**
     * Initialised before the init block runs, because property initialisers and init blocks
     * execute in declaration order. Registering tracking there therefore sees a non-null object.
     */
    val tracking: StateMachineTracking = stateMachineTrackingFactory.create(
        key = playerManager.key,
        reducerType = playerManager.type.toReducerType()
    )

    init {
        // addStateListener replays the current Idle state to tracking right away. Tracking then
        // receives every later notification until release clears the list.
        addStateListener(tracking)
    }

    /**
     * This is a cold flow that emits nothing. Collecting it only runs the loop. The interval is
     * read from module settings on every iteration, so a changed setting applies from the next
     * tick. For example, an interval of 500 gives about two syncProgress calls per second. The
     * cancellable delay also lets the loop end when progressionJob is cancelled.
     */
    private fun createProgressionFlow(): Flow<Progress> = flow {
        while (progressionFlowRunning) {
            main.launch {
                syncProgress()
            }

            val progressionInterval = module.settings.progressionInterval
            delay(progressionInterval)
        }
    }

    /**
     * Copies the properties registered for the current state key into a fresh map. Tracking
     * therefore gets a snapshot that later changes to the AdTagProperties store do not alter.
     */
    private fun getAdTagProperties() = hashMapOf<String, Any?>().apply {
        putAll(AdTagProperties.instance.getProperties(key))
    }

    private val key
        get() = state.key

    private fun onAmaliaException(amaliaException: AmaliaException) {
        // The reducer runs first so that state already reflects the error before listeners receive
        // onError.
        stateReducer.onAmaliaException(amaliaException)

        listeners.forEach { listener ->
            listener.onError(amaliaException)
        }
    }

    private fun killProgressionFlow() {
        // The flag is cleared before the job is cancelled, so a collector that is still in its
        // loop stops even if the cancellation arrives late.
        progressionFlowRunning = false
        progressionFlow = null

        progressionJob?.cancel()
        progressionJob = null
    }

    /**
     * Only Ready with isPlaying true launches a collector. Every such state change launches a new
     * job, but that job returns immediately when the loop is already running, so a single loop
     * keeps ticking. Any other state stops the loop. For example, Ready and playing, then
     * Buffering, stops it. Returning to Ready and playing starts a new loop.
     */
    private fun maybeStartProgressionFlow() {
        with(state) {
            if (this is ContentState.Ready) {
                // Start or continue sending progression items
                if (isPlaying) {
                    progressionJob = io.launch {
                        if (progressionFlowRunning.not()) {
                            progressionFlowRunning = true
                            progressionFlow = createProgressionFlow()
                            progressionFlow?.collect()
                        }
                    }
                } else {
                    // Pause/(or nothing) reset all progression items
                    killProgressionFlow()
                }
            } else {
                // Pause/(or nothing) reset all progression items
                killProgressionFlow()
            }
        }
    }

    private fun PlaybackType.toReducerType(): AmaliaPlayerTrackingReducerType {
        // The when is exhaustive without an else branch, so adding a PlaybackType subtype causes a
        // compile error here until it is mapped.
        return when (this) {
            is PlaybackType.Audio -> AmaliaPlayerTrackingReducerType.AudioTracking
            PlaybackType.Video -> AmaliaPlayerTrackingReducerType.VideoTracking
        }
    }

    private fun updateAdProgress() {
        listeners.forEach {
            it.onAdProgressChanged(adProgress)
        }
    }

    private fun updateProgress() {
        listeners.forEach {
            it.onProgressChanged(progress)
        }
    }

    private fun updateState() {
        // Runs before the listeners are notified, so polling matches the new state even if a
        // listener throws.
        maybeStartProgressionFlow()

        try {
            when (state) {
                is ContentState.Ready, is ContentState.Buffering, is ContentState.Fetching -> {
                    // Stamps wall clock time whenever the player enters an active state. Idle and
                    // Completed leave the last value untouched.
                    playerManager.timeLastUsed = System.currentTimeMillis()
                }
                is ContentState.Completed -> {
                    // Marking the item complete and resetting its progress are launched
                    // separately, so the order in which they finish is not guaranteed.
                    playerManager.sourceKey?.let { sourceKey ->
                        runUncancellable {
                            playerHistoryRepository.markHasBeenCompleted(sourceKey)
                        }

                        runUncancellable {
                            playerHistoryRepository.resetProgress(sourceKey)
                        }
                    }
                }
                else -> {
                }
            }

            // Listeners are notified in a fixed order: full state, then ad state, then UI state. A
            // listener that throws stops the remaining notifications for this change, and the
            // catch below keeps the exception from reaching the caller of the setter.
            listeners.forEach {
                it.onStateChanged(state)
            }

            listeners.forEach {
                it.onAdStateChanged(key, state.adState)
            }

            listeners.forEach {
                it.onUiStateChanged(state.ui)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("Something went wrong when updating the state")
        }
    }

    private fun updateVideoFormat() {
        listeners.forEach {
            it.onVideoFormatChanged(videoFormat)
        }
    }

    fun addStateListener(listener: StateListener) {
        // Use the current state to notify when the listener is added
        listener.onStateChanged(state)

        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun getAdState(): AdState {
        return state.adState
    }

    fun getAdStateReducer(): AdStateReducer {
        return adStateReducer
    }

    // PlayerManager event callbacks
    fun onAdErrorEvent(error: AdErrorEvent?) {
        // Tracking also receives null errors. Only a non-null error reaches the ad reducer, and
        // onAdEvent and onAdsLoaded follow the same pattern.
        tracking.onAdErrorEvent(key = key, error = error)
        error?.let(adStateReducer::onAdErrorEvent)
    }

    fun onAdEvent(adEvent: AdEvent?) {
        tracking.onAdEvent(adEvent)
        adEvent?.let(adStateReducer::onAdEvent)
    }

    fun onAdPlayerReady() {
        // Intentionally empty
    }

    fun onAdStopped() {
        tracking.onAdStopped()
        adStateReducer.onAdStopped()
    }

    fun onAdsLoaded(event: AdsManagerLoadedEvent?) {
        tracking.onAdsLoaded(event)
        event?.let(adStateReducer::onAdsLoaded)
    }

    fun onAnalyticsEvent(event: AnalyticsEvent) {
        listeners.forEach { listener ->
            listener.onAnalyticsEvent(event)
        }
    }

    fun onAppEnteredBackground() {
        listeners.forEach { listener ->
            listener.onAppEnteredBackground()
        }
    }

    fun onAppEnteredForeground() {
        listeners.forEach { listener ->
            listener.onAppEnteredForeground()
        }
    }

    fun onArticleAudioMediaSourceResolved() {
        stateReducer.onArticleAudioMediaSourceResolved()
    }

    fun onAdsBuffering() {
        // Intentionally empty
    }

    fun onControlClicked(control: Control) {
        listeners.forEach { listener ->
            listener.onControlClicked(control)
        }
    }

    fun onException(exception: Exception) {
        log("Exception : $exception")
        // Non-Amalia exceptions are wrapped, so the reducer and listeners always receive an
        // AmaliaException.
        if (exception is AmaliaException) {
            onAmaliaException(exception)
        } else {
            onAmaliaException(AmaliaInternalException(exception))
        }
    }

    // Rest callbacks
    fun onFetchAdTagResult(result: AmaliaResult<Ad.Target>) {
        tracking.onFetchAdTagResult(key = key, result = result)

        stateReducer.onFetchAdTagResult(result)
    }

    fun onFetchOmnyClipResult(result: AmaliaResult<Clip>) {
        tracking.onFetchOmnyClipResult(result)

        stateReducer.onFetchOmnyClipResult(result)
    }

    fun onFetchPodcastEpisodeResult(result: AmaliaResult<MyChannelsPodcastEpisode>) {
        tracking.onFetchPodcastEpisodeResult(result)

        // A success result is also passed through onPodcastEpisodeAvailable and marked as coming
        // from the network. A failure reaches only tracking and the reducer.
        stateReducer.onFetchPodcastEpisodeResult(result)

        (result as? AmaliaResult.Success)?.let {
            onPodcastEpisodeAvailable(
                podcastEpisode = it.value.podcastEpisode,
                fromNetwork = true,
                fromMediaSource = false
            )
        }
    }

    fun onFetchProductionResult(result: AmaliaResult<ProductionInfo>) {
        tracking.onFetchProductionResult(key = key, result = result)

        // A success result is handled like podcast episodes: it is passed on as production info
        // from the network.
        stateReducer.onFetchProductionResult(result)

        (result as? AmaliaResult.Success)?.let {
            onProductionInfoAvailable(
                productionInfo = it.value,
                fromNetwork = true,
                fromMediaSource = false
            )
        }
    }

    fun onFirstProgress(source: AmaliaMediaSource) {
        tracking.onFirstProgress(source = source)

        // The history entry is built from the source and stored in the background, so this method
        // returns before the entry exists.
        runUncancellable {
            val entity = historyItemMapper.fromMediaSource(source)

            playerHistoryRepository.addItem(entity)
        }
    }

    fun onInitPlayerManager() {
        tracking.onInitPlayerManager()
    }

    fun onInsufficientConsentGiven() {
        tracking.onInsufficientConsentGiven()
        adStateReducer.onInsufficientConsentGiven()
    }

    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        fromNetwork: Boolean,
        fromMediaSource: Boolean
    ) {
        tracking.onPodcastEpisodeAvailable(
            podcastEpisode = podcastEpisode,
            fromNetwork = fromNetwork,
            fromMediaSource = fromMediaSource
        )

        stateReducer.onPodcastEpisodeAvailable(
            podcastEpisode = podcastEpisode,
            fromNetwork = fromNetwork,
            fromMediaSource = fromMediaSource
        )
    }

    fun onPrepareAd(request: AdsRequest?) {
        tracking.onPrepareAd(request = request)

        // Tracking records null requests as well, but the ad reducer is prepared only when a
        // request exists.
        request ?: return

        adStateReducer.onPrepare()
    }

    fun onPrepareContent(src: AmaliaMediaSource?) {
        tracking.onPrepareContent(src = src)
    }

    fun onProductionInfoAvailable(
        productionInfo: ProductionInfo,
        fromNetwork: Boolean,
        fromMediaSource: Boolean
    ) {
        tracking.onProductionInfoAvailable(
            productionInfo = productionInfo,
            fromNetwork = fromNetwork,
            fromMediaSource = fromMediaSource
        )

        stateReducer.onProductionInfoAvailable(
            productionInfo = productionInfo,
            fromNetwork = fromNetwork,
            fromMediaSource = fromMediaSource
        )
    }

    fun onStartFetchAdTag() {
        tracking.onStartFetchAdTag(key = key)

        stateReducer.onStartFetchAdTag()
    }

    fun onStartFetchOmnyClip() {
        tracking.onStartFetchOmnyClip()

        stateReducer.onStartFetchOmnyClip()
    }

    fun onStartFetchPodcastEpisode() {
        tracking.onStartFetchPodcastEpisode()

        stateReducer.onStartFetchPodcastEpisode()
    }

    fun onStartFetchProduction() {
        tracking.onStartFetchProduction(key = key)

        stateReducer.onStartFetchProduction()
    }

    fun release() {
        // Tracking is told first, while it is still registered. The loop is then killed and the
        // list cleared, so later setter assignments notify no one. The event methods above still
        // call tracking directly.
        tracking.onRelease()

        stateReducer.release()

        amaliaPlayer = null

        killProgressionFlow()

        listeners.clear()
    }

    fun removeStateListener(listener: StateListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun reset() {
        // The ad reducer is reset before the content reducer.
        adStateReducer.reset()
        stateReducer.reset()
    }

    fun syncProgress() {
        // This is the entry point that the progression loop calls on the main dispatcher each
        // tick.
        stateReducer.onProgress()
    }

    fun updateFullscreen(isFullscreen: Boolean) {
        stateReducer.updateUiState { it.fullscreen = isFullscreen }
    }

    fun updateSource(playerKey: String, src: AmaliaMediaSource?) {
        // The reducer runs first, so key and getAdTagProperties below already read the new source.
        // Production info embedded in the source is reported as coming from the media source, not
        // from the network.
        stateReducer.updateSource(playerKey = playerKey, mediaSource = src)

        if (src is ProductionMediaSource) {
            src.productionInfo?.let {
                onProductionInfoAvailable(
                    productionInfo = it,
                    fromMediaSource = true,
                    fromNetwork = false
                )
            }
        }

        tracking.onUpdateMediaSource(source = src, watchForAdTagProperties = getAdTagProperties())
    }

    fun updateSpeed(speed: Float) {
        stateReducer.updateSpeed(speed)
    }

    fun updateVolume(volume: Float) {
        stateReducer.updateVolume(volume)
    }

    class Factory {
        /**
         * Every dependency is resolved from Koin on each call. The two dispatchers share a type
         * and are told apart only by their qualifiers. requireKoin is given the same message for
         * every lookup.
         */
        fun create(playerManager: PlayerManagerLegacy): StateMachine {
            val stateMachineTrackingFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<StateMachineTrackingFactory>()
            val playerHistoryRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<PlayerHistoryRepository>()
            val contentMetadataFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<ContentMetadata.Factory>()
            val module = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<AmaliaPlayerCommonModule>()
            val historyUtils = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<HistoryItemMapper>()
            val ioDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
            val mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

            return StateMachine(
                playerManager = playerManager,
                stateMachineTrackingFactory = stateMachineTrackingFactory,
                playerHistoryRepository = playerHistoryRepository,
                contentMetadataFactory = contentMetadataFactory,
                module = module,
                historyItemMapper = historyUtils,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher
            )
        }
    }

    // Launched in GlobalScope so the work is not cancelled together with this state machine
    private fun runUncancellable(block: suspend () -> Unit) {
        GlobalScope.launch {
            block()
        }
    }
}
