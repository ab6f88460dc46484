/*
 * Turns ad, content and production-loading events into timed monitor measurements and exception
 * reports. Each measurement is opened with startMeasurement under a key and a transaction name,
 * and a later event with the same key closes it with endMeasurement and a status. The pairs are:
 * onStartFetchAdTag with ad-tag failures, onAdError or onAdReady; onStartFetchProduction with
 * onFetchProductionResult; and onContentBuffering with onContentReady. Two fields carry state
 * between calls: previousAdState stops repeated ad-ready reports, and isPreparing links buffering
 * to readiness.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import nl.garnolin.mcdpg.amalia.core.monitoring.extension.getKey
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import retrofit2.Response

internal class MonitorReducer(
    private val monitor: Monitor,
    private val shouldLog: Boolean
) {
    /**
     * The start and end calls for one load use the same transaction constant.
     */
    private companion object {
        const val CONTEXT = "context"
        const val PROPERTY_AD_TAG_PROPERTIES = "adTagProperties"
        const val PROPERTY_EXCEPTION = "exception"
        const val PROPERTY_MEDIA_ID = "mediaId"
        const val PROPERTY_PLAYBACK_OPTIONS = "playbackOptions"
        const val PROPERTY_PRODUCTION_INFO = "productionInfo"
        const val PROPERTY_SRC = "src"
        const val PROPERTY_SRC_EXTRA = "srcExtra"
        const val PROPERTY_THEME = "theme"
        const val TRANSACTION_LOADING_AD = "LoadAndPlayAd"
        const val TRANSACTION_LOADING_CONTENT = "LoadAndPlayContent"
        const val TRANSACTION_LOADING_PRODUCTION = "GetProductionInfo"
    }

    /**
     * Last ad state that reportChanges let through; cleanup sets it back to null.
     */
    private var previousAdState: AdState? = null
    /**
     * Set when buffering opens the content measurement and cleared when ready closes it, so
     * onContentReady only ends a measurement that was started.
     */
    private var isPreparing: Boolean = false

    /**
     * With no code this returns ErrorUnknown; a code such as 503 gives HttpCode(503,
     * ErrorUnknown).
     */
    private fun getEventStatus(e: ResultWrapper.GenericError): EventStatus {
        val status = when (val code = e.code) {
            null -> EventStatus.Type.ErrorUnknown
            else -> EventStatus.HttpCode(code, EventStatus.Type.ErrorUnknown)
        }
        return status
    }

    // Only invokes the callback when the ad state type differs from the last reported one
    private fun reportChanges(previousAdState: AdState, callback: () -> Unit) {
        if (this.previousAdState?.type == previousAdState.type) {
            return
        }

        callback()
        // The state is stored only after the callback runs, so a later call with the same type is
        // skipped. After cleanup the field is null, so any non-null type passes.
        this.previousAdState = previousAdState
    }

    /**
     * Logging happens only when shouldLog is set, but the monitor always receives the exception.
     */
    private fun sendException(e: Exception) {
        if (shouldLog) {
            log("[SentryTrackingManager] Send Exception $e")
        }
        monitor.sendException(e)
    }

    /**
     * Any ad error closes the ad measurement as ErrorInternal; the cause is null when the event or
     * its error is null.
     */
    fun onAdError(key: String, event: AdErrorEvent?) {
        val status = EventStatus.Type.ErrorInternal
        monitor.endMeasurement(key, TRANSACTION_LOADING_AD, status, event?.error?.cause)
    }

    /**
     * The exception details are attached under the exception property before the exception itself
     * is sent.
     */
    fun onAmaliaException(exception: AmaliaException) {
        monitor.addOthers(PROPERTY_EXCEPTION, exception.toMap())
        sendException(exception)
    }

    /**
     * Content that is already prepared returns early, so buffering during playback starts no new
     * load measurement.
     */
    fun onContentBuffering(state: ContentState) {
        if (state.isPrepared()) return
        isPreparing = true

        val key = getKey(state)
        monitor.startMeasurement(key, TRANSACTION_LOADING_CONTENT)
    }

    fun onContentReady(state: ContentState) {
        val key = getKey(state)

        if (state.isPrepared() && isPreparing) {
            isPreparing = false
            monitor.endMeasurement(key, TRANSACTION_LOADING_CONTENT, EventStatus.Type.Ok)
        }
    }

    /**
     * Only failures close the ad measurement here; on success it stays open until onAdReady or
     * onAdError ends it.
     */
    fun onFetchAdTagResult(key: String, result: ResultWrapper<Response<Ad.Target>>) {
        when (result) {
            is ResultWrapper.GenericError -> {
                val status = getEventStatus(result)
                monitor.endMeasurement(key, TRANSACTION_LOADING_AD, status)
            }

            is ResultWrapper.NetworkError -> {
                monitor.endMeasurement(
                    key,
                    TRANSACTION_LOADING_AD,
                    EventStatus.Type.ErrorInternal
                )
            }

            else -> Unit
        }
    }

    /**
     * Each of the three handled results closes the production measurement, and Success closes it
     * with Ok.
     */
    fun onFetchProductionResult(key: String, result: ResultWrapper<Response<ProductionInfo>>) {
        when (result) {
            is ResultWrapper.GenericError -> {
                val status = getEventStatus(result)
                monitor.endMeasurement(key, TRANSACTION_LOADING_PRODUCTION, status)
            }

            is ResultWrapper.NetworkError -> {
                monitor.endMeasurement(
                    key,
                    TRANSACTION_LOADING_PRODUCTION,
                    EventStatus.Type.ErrorInternal
                )
            }

            is ResultWrapper.Success -> {
                monitor.endMeasurement(key, TRANSACTION_LOADING_PRODUCTION, EventStatus.Type.Ok)
            }
            else -> Unit
        }
    }

    /**
     * A null source only sets the media id tag to "<Unknown>". Otherwise the source, its options,
     * its production info and extras (empty maps when missing) and the ad tag properties are
     * attached.
     */
    fun onUpdateMediaSource(source: AmaliaMediaSource?, adTagProperties: HashMap<String, Any>) {
        if (source != null) {
            monitor.addBreadcrumb(source.uniqueIdentifier)
            monitor.setTag(PROPERTY_MEDIA_ID, source.uniqueIdentifier)
            monitor.addOthers(PROPERTY_SRC, source.toMap())
            monitor.addOthers(PROPERTY_PLAYBACK_OPTIONS, source.playbackOptions.toMap())
            monitor.addOthers(
                PROPERTY_PRODUCTION_INFO,
                source.getProductionInfo()?.toMap() ?: HashMap()
            )
            monitor.addOthers(CONTEXT, monitor.toMap())
            monitor.addOthers(PROPERTY_SRC_EXTRA, source.extra?.toMap() ?: HashMap())
            monitor.addOthers(PROPERTY_AD_TAG_PROPERTIES, adTagProperties)
        } else {
            monitor.setTag(PROPERTY_MEDIA_ID, "<Unknown>")
        }
    }

    /**
     * Only previousAdState is reset, so the first ad-ready event after content completes is
     * reported again.
     */
    private fun cleanup() {
        previousAdState = null
    }

    fun onAdReady(key: String, adState: AdState) {
        reportChanges(adState) {
            monitor.endMeasurement(key, TRANSACTION_LOADING_AD, EventStatus.Type.Ok)
        }
    }

    fun onContentCompleted() {
        cleanup()
    }

    fun onStartFetchAdTag(key: String) {
        monitor.startMeasurement(key, TRANSACTION_LOADING_AD)
    }

    fun onStartFetchProduction(key: String) {
        monitor.startMeasurement(key, TRANSACTION_LOADING_PRODUCTION)
    }
}
