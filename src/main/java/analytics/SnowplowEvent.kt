package analytics

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.TrackingConfig
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.Structured

/**
 * A tracking event in the form that the Snowplow tracker sends.
 */
class SnowplowEvent(val event: Event) {

    fun interface Creator {
        fun create(event: TrackingEvent, config: TrackingConfig.Snowplow): SnowplowEvent

        companion object {
            /** Every event goes as a structured event with the same fields. */
            val Default = Creator { event, _ ->
                SnowplowEvent(
                    Structured(event.category, event.action).apply {
                        label = event.label
                        property = event.property
                        value = event.value
                    }
                )
            }
        }
    }
}
