/*
 * Runs a Tag Manager custom tag that turns raw parameters into a TrackingEvent and hands it to the
 * tracking SDK. eventsParameterBuilder first converts the parameters to a string map, and
 * trackingEventBuilder then builds the event from that map.
 */
package be.pellatix.tracking

import androidx.annotation.Keep
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfigHandler
import builder.Builder
import builder.DefaultEventsParameterBuilder
import builder.DefaultTrackingEventBuilder
import com.google.android.gms.tagmanager.CustomTagProvider
import sdk.TrackingSDK

@Keep
class TrackingEventsTransmitter @JvmOverloads constructor(
    private val sdk: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK,
    private val trackingEventBuilder: Builder<Map<String, String>, TrackingEvent> = DefaultTrackingEventBuilder,
    private val eventsParameterBuilder: Builder<Map<String, Any>, Map<String, String>> = DefaultEventsParameterBuilder
) : CustomTagProvider {

    /**
     * Does nothing if the SDK was null when this instance was constructed, because the default is
     * read only once.
     */
    override fun execute(parameters: Map<String, Any>) =
        sdk?.track(trackingEventBuilder.build(eventsParameterBuilder.build(parameters))) ?: Unit

}
