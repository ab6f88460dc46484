package be.pellatix.tracking.snowplow

import analytics.SnowplowEvent
import android.net.Uri
import com.snowplowanalytics.snowplow.controller.TrackerController
import common.AppSetIdProvider
import tracking3.ConsentSource

/**
 * Sends the SDK's events through a Snowplow tracker. The user is identified by the app set id only
 * with the "identifiable-snowplow" consent; without it events go without a user id.
 */
internal class SnowplowTracker(
    private val tracker: TrackerController,
    private val consentReader: ConsentSource,
    private val appSetIdProvider: AppSetIdProvider,
) {
    private fun userId(): String? = appSetIdProvider.appSetId.takeIf { consentReader.hasConsent }

    fun track(event: SnowplowEvent) {
        tracker.subject.userId = userId()
        tracker.track(event.event)
    }

    /**
     * The parameters with the tracker's namespace, app id and (with consent) user id, as a query
     * that a web page continues the tracking with.
     */
    fun buildQuery(parameters: Map<String, Any>): String =
        Uri.Builder().apply {
            parameters.forEach { (key, value) -> appendQueryParameter(key, value.toString()) }
            appendQueryParameter("tna", tracker.namespace)
            appendQueryParameter("aid", tracker.appId)
            userId()?.let { appendQueryParameter("uid", it) }
        }.build().encodedQuery.orEmpty()
}
