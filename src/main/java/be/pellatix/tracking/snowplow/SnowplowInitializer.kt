/*
 * Creates a Snowplow tracker from the init config's namespace, collector url (passed through
 * serverUrl) and app id. It wraps the tracker in a SnowplowTracker together with the consent
 * source and the app set id provider.
 */
package be.pellatix.tracking.snowplow

import android.content.Context
import app.config.serverUrl
import be.pellatix.tracking.config.TrackingConfig
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import common.AppSetIdProvider
import tracking2.TrackingResponseListener
import tracking3.ConsentSource

/**
 * Starts the Snowplow tracker of the init config's collector.
 */
internal class SnowplowInitializer(
    private val consentReader: ConsentSource,
    private val appSetIdProvider: AppSetIdProvider,
) {
    /**
     * Each call creates a new tracker through Snowplow.createTracker and a new wrapper around it.
     */
    fun initialize(
        context: Context,
        config: TrackingConfig.Snowplow,
        responseListener: TrackingResponseListener?,
    ): SnowplowTracker = SnowplowTracker(
        Snowplow.createTracker(
            context,
            config.config.namespace,
            serverUrl(config.config.collectorUrl),
            TrackerConfiguration(config.config.appId),
        ),
        consentReader,
        appSetIdProvider,
    )
}
