/*
 * Implements TrackingSDK by routing calls to a Snowplow tracker built from the first Snowplow
 * entry in the given configs. The tracker is initialized once at construction with the consent
 * source and app set id provider. If no Snowplow config is present, buildQuery returns null and
 * track does nothing. Events are converted by eventCreator before being sent.
 */
package tracking2

import analytics.SnowplowEvent
import android.content.Context
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.snowplow.SnowplowInitializer
import be.pellatix.tracking.snowplow.SnowplowTracker
import common.AppSetIdProvider
import sdk.TrackingSDK
import tracking3.ConsentSource

internal class TrackingManager(
	applicationContext: Context,
	trackingConfigs: List<TrackingConfig>,
	responseListener: TrackingResponseListener?,
	private val appSetIdProvider: AppSetIdProvider,
	private val consentReader: ConsentSource,
	snowPlowInitializer: SnowplowInitializer = SnowplowInitializer(consentReader, appSetIdProvider),
	private val eventCreator: SnowplowEvent.Creator = SnowplowEvent.Creator.Default
) : TrackingSDK {

	/**
	 * Only the first Snowplow config counts; any others are ignored.
	 */
	private val snowplowConfig: TrackingConfig.Snowplow? =
		trackingConfigs.filterIsInstance<TrackingConfig.Snowplow>().firstOrNull()
	
	private val snowplow: SnowplowTracker? =
		snowplowConfig?.let {
			snowPlowInitializer.initialize(applicationContext, snowplowConfig, responseListener)
		}
	
	override fun buildQuery(parameters: Map<String, Any>) = snowplow?.buildQuery(parameters)

	override fun track(event: TrackingEvent) {
		// Without a config there is no tracker, so the event is dropped before conversion.
		val snowplowConfig = snowplowConfig ?: return
		val snowplowEvent = eventCreator.create(event, snowplowConfig)
		this.let { snowplow?.track(snowplowEvent) }
	}

	companion object {
		/**
		 * Uses the default initializer and event creator.
		 */
		fun create(
			applicationContext: Context,
			trackingConfigs: List<TrackingConfig>,
			responseListener: TrackingResponseListener?,
			appSetIdProvider: AppSetIdProvider,
			consentReader: ConsentSource,
		) = TrackingManager(
			applicationContext = applicationContext,
			responseListener = responseListener,
			trackingConfigs = trackingConfigs,
			appSetIdProvider = appSetIdProvider,
			consentReader = consentReader,
		)
	}
}
