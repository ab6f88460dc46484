/*
 * Receives playback, ad, content-state, data-fetch and React Native command events, and routes the
 * few that affect tracking to three injected reducers. Every handler first logs through one gate,
 * which checks the analytics logging setting on each call. The player tracking reducer gets
 * content and ad state changes, errors, progress, first frames, seeks and end of playback. The
 * monitor reducer gets ad readiness, ad errors, fetch starts and results, media source updates and
 * some content states; the external tracking reducer gets content states, first frames and
 * production info. The class holds no mutable state, most callbacks only log, and a separate
 * listener held in a field serves the ad player and also only logs.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest

import d5.DecoderCounters

import e5.AnalyticsListener
import e5.AnalyticsListener.EventTime

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import m5.LoadEventInfo
import m5.MediaLoadData

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.core.MCDPGRNCommandHandler
import nl.garnolin.mcdpg.amalia.core.player.PlayerManager
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer

import retrofit2.Response

import z4.Cue

/**
 * One instance can be registered as the content player's analytics listener, the state machine's
 * listener and the React Native command handler at once, because it implements all three. Each
 * handler forwards synchronously. Where one handler calls several reducers, it does so in a fixed
 * order, so a reducer that throws stops the later ones from being called for that event.
 */
class StateMachineTracking(
    private val monitorReducer: MonitorReducer,
    private val amaliaPlayerReducer: AmaliaPlayerTrackingReducer,
    private val externalTrackingReducer: AmaliaExternalTrackingReducer,
    private val coreModuleSettings: AmaliaCoreSettings,
) : AnalyticsListener,
    StateMachine.StateListener,
    MCDPGRNCommandHandler {
    /**
     * Every log call in the class passes through here, including those from adPlayerAnalytics. The
     * setting is read on each call rather than cached. Callers still build their message strings,
     * since templates are evaluated before the call, so the string work happens even when logging
     * is off.
     */
    private fun logEvent(message: String) {
        if (coreModuleSettings.logging.analyticsEnabled) log(message)
    }

    /**
     * The ad SDK reports ad errors here, together with a key that is passed on unchanged. A null
     * event returns before logging, so nothing at all is recorded for it. Only the monitor reducer
     * hears about ad errors through this path; the player tracking reducer does not.
     */
    fun onAdErrorEvent(
        key: String,
        event: AdErrorEvent?,
    ) {
        if (event == null) return
        logEvent("onAdErrorEvent($event)")
        monitorReducer.onAdError(key, event)
    }

    /**
     * A null event is dropped before logging. Otherwise only the event's type reaches the player
     * tracking reducer, and the rest of the event object is used just for the log text. No key is
     * taken, so the monitor reducer is not involved.
     */
    fun onAdEvent(event: AdEvent?) {
        if (event == null) return
        logEvent("onAdEvent($event)")
        amaliaPlayerReducer.onAdEvent(event.type)
    }

    override fun onAdStateChanged(
        key: String,
        adState: AdState,
    ) {
        logEvent("onAdStateChanged: $adState")

        // The monitor reducer acts on only one ad state: Ready is passed on with its key, and
        // every other state is a deliberate no-op here. Listing every state makes plain which ones
        // the monitor ignores.
        when (adState) {
            is AdState.Idle -> Unit
            is AdState.Fetching -> Unit
            is AdState.Ready -> monitorReducer.onAdReady(key, adState)
            is AdState.Buffering -> Unit
            is AdState.Error -> Unit
            is AdState.Completed -> Unit
        }
        // This runs after the monitor step for every ad state, Ready included. The player tracking
        // reducer therefore sees the whole sequence of ad states, while the monitor sees only
        // readiness.
        amaliaPlayerReducer.onAdStateChanged(adState)
    }

    /**
     * Control clicks from the UI go unchanged to the player tracking reducer only. Neither the
     * monitor nor the external reducer is told about them.
     */
    override fun onControlClicked(control: Control) {
        logEvent("onControlClicked: $control")
        amaliaPlayerReducer.onControlClicked(control)
    }

    /**
     * Subtitle cue updates are only logged. The cue list is not inspected or kept.
     */
    override fun onCues(cues: MutableList<Cue>) {
        logEvent("onCues($cues")
    }

    override fun onDrmSessionAcquired(eventTime: EventTime) {
        logEvent("onDrmSessionAcquired($eventTime")
    }

    /**
     * The same exception goes first to the monitor reducer and then to the player tracking
     * reducer. If the monitor call throws, the player tracking reducer never sees the error.
     */
    override fun onError(amaliaException: AmaliaException) {
        logEvent("onError: $amaliaException")
        monitorReducer.onAmaliaException(amaliaException)
        amaliaPlayerReducer.onAmaliaException(amaliaException)
    }

    /**
     * The ad tag fetch finishes here. The wrapped result, success or failure alike, goes
     * unmodified to the monitor reducer along with its key, just as onStartFetchAdTag passes the
     * key when the fetch starts.
     */
    fun onFetchAdTagResult(
        key: String,
        result: ResultWrapper<Response<Ad.Target>>,
    ) {
        logEvent("onFetchAdTagResult($result)")
        monitorReducer.onFetchAdTagResult(key, result)
    }

    /**
     * This is the production-info counterpart of onFetchAdTagResult. The raw wrapped response goes
     * to the monitor reducer with its key. Storing the parsed info for external tracking happens
     * separately, in onProductionInfoAvailable.
     */
    fun onFetchProductionResult(
        key: String,
        result: ResultWrapper<Response<ProductionInfo>>,
    ) {
        logEvent("onFetchProductionResult($result)")
        monitorReducer.onFetchProductionResult(key, result)
    }

    /**
     * Recommendation results are only logged. Unlike the ad tag and production fetches, no key is
     * taken and no reducer receives them.
     */
    fun onFetchRecommendationsResult(result: ResultWrapper<Recommendations>) {
        logEvent("onFetchRecommendationsResult($result)")
    }

    /**
     * Tells the player tracking reducer that a player manager was set up. This is its only effect
     * besides logging.
     */
    fun onInitPlayerManager() {
        logEvent("onInitPlayerManager()")
        amaliaPlayerReducer.onInitPlayerManager()
    }

    /**
     * Only the isPlaying flag reaches the player tracking reducer. The event time is used just for
     * the log text.
     */
    override fun onIsPlayingChanged(
        eventTime: EventTime,
        isPlaying: Boolean,
    ) {
        logEvent("onIsPlayingChanged($eventTime, $isPlaying")
        amaliaPlayerReducer.onIsPlayingChanged(isPlaying)
    }

    /**
     * Of all playback states, only the ended state is acted on. playWhenReady is logged but never
     * forwarded.
     */
    override fun onPlayerStateChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
        logEvent("onPlayerStateChanged($eventTime, $playWhenReady, $playbackState")
        // For example, Player.STATE_ENDED calls onPlayerStateEnded, while STATE_BUFFERING or
        // STATE_READY fall through and only get logged. Buffering and readiness for tracking come
        // instead from ContentState in onStateChanged.
        when (playbackState) {
            Player.STATE_ENDED -> amaliaPlayerReducer.onPlayerStateEnded()
        }
    }

    /**
     * Position jumps are only logged. Seeks reach the player tracking reducer through
     * onSeekProcessed instead.
     */
    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        reason: Int,
    ) {
        logEvent("onPositionDiscontinuity($eventTime, $reason")
    }

    /**
     * The production info is assigned to a property of the external tracking reducer, so each call
     * replaces any earlier value. The network and media-source flags appear only in the log, so
     * both sources are treated the same way.
     */
    fun onProductionInfoAvailable(
        productionInfo: ProductionInfo,
        fromNetwork: Boolean,
        fromMediaSource: Boolean,
    ) {
        logEvent("onFetchProductionResult($productionInfo) network:$fromNetwork, mediasource:$fromMediaSource")
        externalTrackingReducer.productionInfo = productionInfo
    }

    /**
     * Content progress is forwarded to the player tracking reducer. Ad progress, through
     * onAdProgressChanged, is only logged.
     */
    override fun onProgressChanged(progress: Progress) {
        logEvent("onProgressChanged: $progress")
        amaliaPlayerReducer.onProgressChanged(progress)
    }

    /**
     * Passes release on to the player tracking reducer only. The monitor and external reducers get
     * no release signal here.
     */
    fun onRelease() {
        logEvent("onRelease()")
        amaliaPlayerReducer.onRelease()
    }

    /**
     * A rendered first frame is reported to both the player tracking reducer and the external
     * tracking reducer, in that order. The output surface and render time are used only in the log
     * text.
     */
    override fun onRenderedFirstFrame(
        eventTime: EventTime,
        output: Any,
        renderTimeMs: Long,
    ) {
        logEvent("onRenderedFirstFrame($eventTime, $output, $renderTimeMs)")
        amaliaPlayerReducer.onRenderedFirstFrame()
        externalTrackingReducer.onRenderedFirstFrame()
    }

    /**
     * Only a completed seek is forwarded, as onContentSeeked. onSeekStarted just logs, so the
     * reducer sees one event per finished seek.
     */
    override fun onSeekProcessed(eventTime: EventTime) {
        logEvent("onSeekProcessed($eventTime")
        amaliaPlayerReducer.onContentSeeked()
    }

    /**
     * Marks the start of an ad tag fetch in the monitor reducer under the given key.
     * onFetchAdTagResult later reports the outcome of that fetch.
     */
    fun onStartFetchAdTag(key: String) {
        logEvent("onStartFetchAdTag()")
        monitorReducer.onStartFetchAdTag(key)
    }

    /**
     * Marks the start of a production fetch in the monitor reducer under the given key.
     * onFetchProductionResult later reports the outcome of that fetch.
     */
    fun onStartFetchProduction(key: String) {
        logEvent("onStartFetchProduction()")
        monitorReducer.onStartFetchProduction(key)
    }

    /**
     * These fetch starts take no key and are only logged. Their results, in onFetchOmnyClipResult,
     * onFetchPodcastEpisodeResult and onFetchRecommendationsResult, are likewise only logged.
     */
    fun onStartFetchOmnyClip() {
        logEvent("onStartFetchOmnyClip()")
    }

    fun onStartFetchPodcastEpisode() {
        logEvent("onStartFetchPodcastEpisode()")
    }

    fun onStartFetchRecommendations() {
        logEvent("onStartFetchRecommendations()")
    }

    /**
     * Content state changes fan out to all three reducers. The monitor step comes first and is
     * selective; the other two reducers receive every state.
     */
    override fun onStateChanged(state: ContentState) {
        logEvent("onStateChanged: $state")
        // Ready and Buffering pass the state object to the monitor reducer, while Completed passes
        // nothing. Idle, Fetching and Error are ignored by the monitor here.
        when (state) {
            is ContentState.Idle -> Unit
            is ContentState.Fetching -> Unit
            is ContentState.Ready -> monitorReducer.onContentReady(state)
            is ContentState.Buffering -> monitorReducer.onContentBuffering(state)
            is ContentState.Error -> Unit
            is ContentState.Completed -> monitorReducer.onContentCompleted()
        }
        // After the monitor step, every content state goes first to the player tracking reducer
        // and then to the external tracking reducer.
        amaliaPlayerReducer.onContentStateChanged(state)
        externalTrackingReducer.onContentStateChanged(state)
    }

    /**
     * A null source is passed on, not rejected, along with the ad tag property map, so the monitor
     * reducer receives null as well. The log text is fixed and does not include the source itself.
     */
    fun onUpdateMediaSource(source: AmaliaMediaSource?, adTagProperties: HashMap<String, Any?>) {
        logEvent("onUpdateMediaSource(src)")
        monitorReducer.onUpdateMediaSource(source, adTagProperties)
    }

    /**
     * Video size changes on the content player are only logged; nothing is recorded.
     */
    override fun onVideoSizeChanged(eventTime: EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        logEvent("onVideoSizeChanged($eventTime, $width, $height, $unappliedRotationDegrees, $pixelWidthHeightRatio")
    }

    /**
     * Ad progress is only logged. Compare onProgressChanged, which forwards content progress to
     * the player tracking reducer.
     */
    override fun onAdProgressChanged(progress: Progress) {
        logEvent("onAdProgressChanged: $progress")
    }

    /**
     * Ad stop, unavailability and load signals are only logged. Ad tracking state changes arrive
     * through onAdEvent and onAdStateChanged.
     */
    fun onAdStopped() {
        logEvent("onAdStopped()")
    }

    fun onAdUnavailable(reason: String) {
        logEvent("onAdUnavailable($reason)")
    }

    /**
     * The event may be null and is logged either way. Its ads manager is not read here.
     */
    fun onAdsLoaded(event: AdsManagerLoadedEvent?) {
        logEvent("onAdsLoaded($event)")
    }

    /**
     * Analytics events from the state machine are only logged. They are not passed to any reducer.
     */
    override fun onAnalyticsEvent(event: AnalyticsEvent) {
        logEvent("onAnalyticsEvent($event")
    }

    /**
     * Moving to the background or foreground is only logged. No reducer is paused or resumed here.
     */
    override fun onAppEnteredBackground() {
        logEvent("onAppEnteredBackground")
    }

    override fun onAppEnteredForeground() {
        logEvent("onAppEnteredForeground")
    }

    override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes) {
        logEvent("onAudioAttributesChanged($eventTime, $audioAttributes")
    }

    /**
     * This method is not an override, unlike the other player callbacks around it. It only logs
     * the session id.
     */
    fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) {
        logEvent("onAudioSessionId($eventTime, $audioSessionId")
    }

    /**
     * Audio underruns are logged with their buffer sizes and timing, but no reducer sees them.
     */
    override fun onAudioUnderrun(eventTime: EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        logEvent("onAudioUnderrun($eventTime, $bufferSize, $bufferSizeMs, $elapsedSinceLastFeedMs")
    }

    /**
     * Bandwidth estimates are logged only. The bitrate is not stored or passed on.
     */
    override fun onBandwidthEstimate(eventTime: EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        logEvent("onBandwidthEstimate($eventTime, $totalLoadTimeMs, $totalBytesLoaded, $bitrateEstimate")
    }

    /**
     * Decoder enable, disable, initialisation and input-format changes are all logged only. Their
     * counters and formats are not inspected.
     */
    override fun onDecoderDisabled(eventTime: EventTime, trackType: Int, decoderCounters: DecoderCounters) {
        logEvent("onDecoderDisabled($eventTime, $trackType, $decoderCounters")
    }

    override fun onDecoderEnabled(eventTime: EventTime, trackType: Int, decoderCounters: DecoderCounters) {
        logEvent("onDecoderEnabled($eventTime, $trackType, $decoderCounters")
    }

    override fun onDecoderInitialized(eventTime: EventTime, trackType: Int, decoderName: String, initializationDurationMs: Long) {
        logEvent("onDecoderInitialized($eventTime, $trackType, $decoderName, $initializationDurationMs")
    }

    override fun onDecoderInputFormatChanged(eventTime: EventTime, trackType: Int, format: Format) {
        logEvent("onDecoderInputFormatChanged($eventTime, $trackType, $format")
    }

    override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
        logEvent("onDownstreamFormatChanged($eventTime, $mediaLoadData")
    }

    /**
     * DRM key and session callbacks are logged only. A DRM error from onDrmSessionManagerError is
     * not turned into an AmaliaException or sent to onError.
     */
    override fun onDrmKeysLoaded(eventTime: EventTime) {
        logEvent("onDrmKeysLoaded($eventTime")
    }

    override fun onDrmKeysRemoved(eventTime: EventTime) {
        logEvent("onDrmKeysRemoved($eventTime")
    }

    override fun onDrmKeysRestored(eventTime: EventTime) {
        logEvent("onDrmKeysRestored($eventTime")
    }

    override fun onDrmSessionManagerError(eventTime: EventTime, error: Exception) {
        logEvent("onDrmSessionManagerError($eventTime, $error")
    }

    override fun onDrmSessionReleased(eventTime: EventTime) {
        logEvent("onDrmSessionReleased($eventTime")
    }

    /**
     * Dropped frame counts appear only in the log.
     */
    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
        logEvent("onDroppedVideoFrames($eventTime, $droppedFrames, $elapsedMs")
    }

    /**
     * Clip and podcast episode fetch results are logged only. Unlike the ad tag and production
     * results, they do not go to the monitor reducer.
     */
    fun onFetchOmnyClipResult(result: ResultWrapper<Response<Clip>>) {
        logEvent("onFetchOmnyClipResult($result)")
    }

    fun onFetchPodcastEpisodeResult(result: ResultWrapper<Response<MyChannelsPodcastEpisode>>) {
        logEvent("onFetchPodcastEpisodeResult($result)")
    }

    /**
     * Logs the source of the first progress update and does nothing else.
     */
    fun onFirstProgress(source: AmaliaMediaSource) {
        logEvent("onFirstProgress($source)")
    }

    /**
     * A lack of consent is logged only. No reducer is notified from here.
     */
    fun onInsufficientConsentGiven() {
        logEvent("onInsufficientConsentGiven()")
    }

    /**
     * The load lifecycle callbacks, from started through completed, canceled and error, are logged
     * only. A load error here is not turned into an AmaliaException and is not passed to any
     * reducer.
     */
    override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logEvent("onLoadCanceled($eventTime, $loadEventInfo, $mediaLoadData")
    }

    override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logEvent("onLoadCompleted($eventTime, $loadEventInfo, $mediaLoadData")
    }

    override fun onLoadError(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        logEvent("onLoadError($eventTime, $loadEventInfo, $mediaLoadData, $error, $wasCanceled")
    }

    override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logEvent("onLoadStarted($eventTime, $loadEventInfo, $mediaLoadData")
    }

    override fun onLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
        logEvent("onLoadingChanged($eventTime, $isLoading")
    }

    /**
     * Timed metadata is logged only and is not parsed.
     */
    override fun onMetadata(eventTime: EventTime, metadata: Metadata) {
        logEvent("onMetadata($eventTime, $metadata")
    }

    /**
     * Ad mute, pause, play and unmute clicks are logged only. General control clicks reach the
     * player tracking reducer through onControlClicked.
     */
    fun onMuteAdClicked() {
        logEvent("onMuteAdClicked()")
    }

    fun onPauseAdClicked() {
        logEvent("onPauseAdClicked()")
    }

    fun onPlayAdClicked() {
        logEvent("onPlayAdClicked()")
    }

    override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) {
        logEvent("onPlaybackParametersChanged($eventTime, $playbackParameters")
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: EventTime, playbackSuppressionReason: Int) {
        logEvent("onPlaybackSuppressionReasonChanged($eventTime, $playbackSuppressionReason")
    }

    /**
     * Player errors from the analytics stream are logged only. Reducers learn about errors only
     * through onError with an AmaliaException.
     */
    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
        logEvent("onPlayerError($eventTime, $error")
    }

    /**
     * Unlike onProductionInfoAvailable, the episode data is not stored on any reducer. It and its
     * source flags appear only in the log.
     */
    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        fromNetwork: Boolean,
        fromMediaSource: Boolean,
    ) {
        logEvent("onPodcastEpisodeAvailable($podcastEpisode) network:$fromNetwork, mediasource:$fromMediaSource")
    }

    /**
     * A null request is still logged, unlike onPrepareContent, which returns early on null.
     */
    fun onPrepareAd(request: AdsRequest?) {
        logEvent("onPrepareAd($request)")
    }

    /**
     * A null source returns before logging, so preparing without a source leaves no trace at all.
     */
    fun onPrepareContent(source: AmaliaMediaSource?) {
        source ?: return
        logEvent("onPrepareContent $source")
    }

    /**
     * Repeat mode, shuffle mode, surface size, timeline and track changes are all logged only.
     */
    override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) {
        logEvent("onRepeatModeChanged($eventTime, $repeatMode")
    }

    override fun onSeekStarted(eventTime: EventTime) {
        logEvent("onSeekStarted($eventTime)")
    }

    override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) {
        logEvent("onShuffleModeChanged($eventTime, $shuffleModeEnabled")
    }

    override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {
        logEvent("onSurfaceSizeChanged($eventTime, $width, $height")
    }

    override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
        logEvent("onTimelineChanged($eventTime, $reason")
    }

    override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
        logEvent("onTracksChanged($eventTime, $tracks")
    }

    /**
     * UI state changes are logged only. The player tracking reducer gets UI input only through
     * onControlClicked.
     */
    override fun onUiStateChanged(uiState: UIState) {
        logEvent("onuiStateChanged: $uiState")
    }

    fun onUnmuteAdClicked() {
        logEvent("onUnmuteAdClicked()")
    }

    override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) {
        logEvent("onUpstreamDiscarded($eventTime, $mediaLoadData")
    }

    /**
     * Video format changes from the state machine are logged only.
     */
    override fun onVideoFormatChanged(videoFormat: VideoFormat) {
        logEvent("onVideoFormatChanged: $videoFormat")
    }

    override fun onVolumeChanged(eventTime: EventTime, volume: Float) {
        logEvent("onVolumeChanged($eventTime, $volume")
    }

    /**
     * Logs the player manager's key, the command and its optional argument list. This handler does
     * not act on the command, and the view container is not used.
     */
    override fun onRnCommandReceived(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
        command: String,
        arguments: ArrayList<Any>?,
    ) {
        logEvent("onRnCommandReceived(${playerManager.key}, $command, $arguments) ")
    }

    /**
     * Each React Native lifecycle and playback hook from here on logs only the player manager's
     * key. Seek also logs its position and whether the user started it. None of them reaches a
     * reducer.
     */
    override fun onRnHideControls(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
    ) {
        logEvent("onRnHideControls(${playerManager.key}) ")
    }

    override fun onRnMount(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
    ) {
        logEvent("onRnMount(${playerManager.key}) ")
    }

    override fun onRnPause(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
    ) {
        logEvent("onRnPause(${playerManager.key}) ")
    }

    override fun onRnPlay(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
    ) {
        logEvent("onRnPlay(${playerManager.key}) ")
    }

    override fun onRnReplay(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
    ) {
        logEvent("onRnReplay(${playerManager.key}) ")
    }

    override fun onRnSeek(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
        position: Long,
        fromUser: Boolean,
    ) {
        logEvent("onRnSeek(${playerManager.key}, $position, $fromUser) ")
    }

    override fun onRnShowControls(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
    ) {
        logEvent("onRnShowControls(${playerManager.key}) ")
    }

    override fun onRnStop(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
    ) {
        logEvent("onRnStop(${playerManager.key}) ")
    }

    override fun onRnUnmount(
        videoViewContainer: IVideoViewContainer,
        playerManager: PlayerManager,
    ) {
        logEvent("onRnUnmount(${playerManager.key}) ")
    }

    /**
     * This is a second listener for the ad player, created once when the instance is built and
     * sharing the logEvent gate. Each callback logs a fixed text with an ExoAdPlayer prefix that
     * names the parameters instead of interpolating their values. None forwards to a reducer, so
     * ad tracking relies on the ad event and ad state methods above.
     */
    val adPlayerAnalytics: AnalyticsListener =
        object : AnalyticsListener {
            override fun onDrmSessionAcquired(eventTime: EventTime) {
                logEvent("ExoAdPlayer.onDrmSessionAcquired(eventTime)")
            }

            override fun onPositionDiscontinuity(
                eventTime: EventTime,
                reason: Int,
            ) {
                logEvent("ExoAdPlayer.onPositionDiscontinuity(eventTime, reason)")
            }

            override fun onVideoSizeChanged(
                eventTime: EventTime,
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float,
            ) {
                logEvent(
                    "ExoAdPlayer.onVideoSizeChanged(eventTime, width, height, " +
                        "unappliedRotationDegrees, pixelWidthHeightRatio)",
                )
            }

            override fun onAudioAttributesChanged(
                eventTime: EventTime,
                audioAttributes: AudioAttributes,
            ) {
                logEvent("ExoAdPlayer.onAudioAttributesChanged(eventTime, audioAttributes)")
            }

            // This one is not an override, unlike the other callbacks in this object. It only logs
            // its fixed text.
            fun onAudioSessionIdChanged(
                eventTime: EventTime,
                audioSessionId: Int,
            ) {
                logEvent("ExoAdPlayer.onAudioSessionId(eventTime, audioSessionId)")
            }

            override fun onAudioUnderrun(
                eventTime: EventTime,
                bufferSize: Int,
                bufferSizeMs: Long,
                elapsedSinceLastFeedMs: Long,
            ) {
                logEvent(
                    "ExoAdPlayer.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, " +
                        "elapsedSinceLastFeedMs)",
                )
            }

            override fun onBandwidthEstimate(
                eventTime: EventTime,
                totalLoadTimeMs: Int,
                totalBytesLoaded: Long,
                bitrateEstimate: Long,
            ) {
                logEvent(
                    "ExoAdPlayer.onBandwidthEstimate(eventTime, totalLoadTimeMs, " +
                        "totalBytesLoaded, bitrateEstimate)",
                )
            }

            override fun onDecoderDisabled(
                eventTime: EventTime,
                trackType: Int,
                decoderCounters: DecoderCounters,
            ) {
                logEvent("ExoAdPlayer.onDecoderDisabled(eventTime, trackType, " + "decoderCounters)")
            }

            override fun onDecoderEnabled(
                eventTime: EventTime,
                trackType: Int,
                decoderCounters: DecoderCounters,
            ) {
                logEvent("ExoAdPlayer.onDecoderEnabled(eventTime, trackType, " + "decoderCounters)")
            }

            override fun onDecoderInitialized(
                eventTime: EventTime,
                trackType: Int,
                decoderName: String,
                initializationDurationMs: Long,
            ) {
                logEvent(
                    "ExoAdPlayer.onDecoderInitialized(eventTime, trackType, " +
                        "decoderName, initializationDurationMs)",
                )
            }

            override fun onDecoderInputFormatChanged(
                eventTime: EventTime,
                trackType: Int,
                format: Format,
            ) {
                logEvent(
                    "ExoAdPlayer.onDecoderInputFormatChanged(eventTime, trackType, " +
                        "format)",
                )
            }

            override fun onDownstreamFormatChanged(
                eventTime: EventTime,
                mediaLoadData: MediaLoadData,
            ) {
                logEvent("ExoAdPlayer.onDownstreamFormatChanged(eventTime, mediaLoadData)")
            }

            override fun onDrmKeysLoaded(eventTime: EventTime) {
                logEvent("ExoAdPlayer.onDrmKeysLoaded(eventTime)")
            }

            override fun onDrmKeysRemoved(eventTime: EventTime) {
                logEvent("ExoAdPlayer.onDrmKeysRemoved(eventTime)")
            }

            override fun onDrmKeysRestored(eventTime: EventTime) {
                logEvent("ExoAdPlayer.onDrmKeysRestored(eventTime)")
            }

            override fun onDrmSessionManagerError(
                eventTime: EventTime,
                error: Exception,
            ) {
                logEvent("ExoAdPlayer.onDrmSessionManagerError(eventTime, error)")
            }

            override fun onDrmSessionReleased(eventTime: EventTime) {
                logEvent("ExoAdPlayer.onDrmSessionReleased(eventTime)")
            }

            override fun onDroppedVideoFrames(
                eventTime: EventTime,
                droppedFrames: Int,
                elapsedMs: Long,
            ) {
                logEvent("ExoAdPlayer.onDroppedVideoFrames(eventTime, droppedFrames, " + "elapsedMs)")
            }

            // Unlike the content player's handler, a change in the ad player's isPlaying flag is
            // not forwarded to the player tracking reducer.
            override fun onIsPlayingChanged(
                eventTime: EventTime,
                isPlaying: Boolean,
            ) {
                logEvent("ExoAdPlayer.onIsPlayingChanged(eventTime, isPlaying)")
            }

            override fun onLoadCanceled(
                eventTime: EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
            ) {
                logEvent("ExoAdPlayer.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)")
            }

            override fun onLoadCompleted(
                eventTime: EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
            ) {
                logEvent("ExoAdPlayer.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)")
            }

            override fun onLoadError(
                eventTime: EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean,
            ) {
                logEvent("ExoAdPlayer.onLoadError(eventTime, loadEventInfo, mediaLoadData, " + "error, wasCanceled)")
            }

            override fun onLoadStarted(
                eventTime: EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
            ) {
                logEvent("ExoAdPlayer.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)")
            }

            override fun onLoadingChanged(
                eventTime: EventTime,
                isLoading: Boolean,
            ) {
                logEvent("ExoAdPlayer.onLoadingChanged(eventTime, isLoading)")
            }

            override fun onMetadata(
                eventTime: EventTime,
                metadata: Metadata,
            ) {
                logEvent("ExoAdPlayer.onMetadata(eventTime, metadata)")
            }

            override fun onPlaybackParametersChanged(
                eventTime: EventTime,
                playbackParameters: PlaybackParameters,
            ) {
                logEvent("ExoAdPlayer.onPlaybackParametersChanged(eventTime, playbackParameters)")
            }

            override fun onPlaybackSuppressionReasonChanged(
                eventTime: EventTime,
                playbackSuppressionReason: Int,
            ) {
                logEvent("ExoAdPlayer.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason)")
            }

            // Ad player errors are logged only. They do not reach onError or either reducer.
            override fun onPlayerError(
                eventTime: EventTime,
                error: PlaybackException,
            ) {
                logEvent("ExoAdPlayer.onPlayerError(eventTime, error)")
            }

            // No state is checked here, so the ended state of the ad player triggers nothing. The
            // content player's handler, by contrast, reports the ended state.
            override fun onPlayerStateChanged(
                eventTime: EventTime,
                playWhenReady: Boolean,
                playbackState: Int,
            ) {
                logEvent("ExoAdPlayer.onPlayerStateChanged(eventTime, playWhenReady, " + "playbackState)")
            }

            // The ad player's first frame is not reported to the player or external tracking
            // reducers. Only the content player's first frame is.
            override fun onRenderedFirstFrame(
                eventTime: EventTime,
                output: Any,
                renderTimeMs: Long,
            ) {
                logEvent("ExoAdPlayer.onRenderedFirstFrame(eventTime, output, renderTimeMs)")
            }

            override fun onRepeatModeChanged(
                eventTime: EventTime,
                repeatMode: Int,
            ) {
                logEvent("ExoAdPlayer.onRepeatModeChanged(eventTime, repeatMode)")
            }

            // Ad player seeks are logged only. onContentSeeked is raised only for the content
            // player.
            override fun onSeekProcessed(eventTime: EventTime) {
                logEvent("ExoAdPlayer.onSeekProcessed(eventTime)")
            }

            override fun onSeekStarted(eventTime: EventTime) {
                logEvent("ExoAdPlayer.onSeekStarted(eventTime)")
            }

            override fun onShuffleModeChanged(
                eventTime: EventTime,
                shuffleModeEnabled: Boolean,
            ) {
                logEvent("ExoAdPlayer.onShuffleModeChanged(eventTime, shuffleModeEnabled)")
            }

            override fun onSurfaceSizeChanged(
                eventTime: EventTime,
                width: Int,
                height: Int,
            ) {
                logEvent("ExoAdPlayer.onSurfaceSizeChanged(eventTime, width, height)")
            }

            override fun onTimelineChanged(
                eventTime: EventTime,
                reason: Int,
            ) {
                logEvent("ExoAdPlayer.onTimelineChanged(eventTime, reason)")
            }

            override fun onTracksChanged(
                eventTime: EventTime,
                tracks: Tracks,
            ) {
                logEvent("ExoAdPlayer.onTracksChanged(eventTime, tracks)")
            }

            override fun onUpstreamDiscarded(
                eventTime: EventTime,
                mediaLoadData: MediaLoadData,
            ) {
                logEvent("ExoAdPlayer.onUpstreamDiscarded(eventTime, mediaLoadData)")
            }

            override fun onVolumeChanged(
                eventTime: EventTime,
                volume: Float,
            ) {
                // Ad player volume changes are logged without the volume value, like every other
                // callback in this object.
                logEvent("ExoAdPlayer.onVolumeChanged(eventTime, volume)")
            }
        }
}
