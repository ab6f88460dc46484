package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Starts an interaction event with the default parameters filled in: the origin, [usageId] as
 * screen name, whether the device has a tablet layout and the default (in-app) scene.
 */
class AmaliaInteractionTrackingEventBuilderFactory(
    private val hardwareInfo: HardwareInfo,
) {
    fun create(
        origin: AmaliaTrackingEventOrigin,
        eventName: AmaliaTrackingEventName,
        usageId: String,
    ): AmaliaInteractionTrackingEventBuilder =
        AmaliaInteractionTrackingEventBuilder(AmaliaInteractionTrackingEventName(eventName.eventName))
            .withDefaultParameters(
                origin = origin,
                screenName = usageId,
                isTablet = hardwareInfo.isTabletSize,
                scene = AmaliaInteractionTrackingEvent.Default.Value.SCENE_DEFAULT,
            )
}
