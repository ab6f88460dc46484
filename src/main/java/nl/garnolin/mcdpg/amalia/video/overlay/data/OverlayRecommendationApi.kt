package nl.garnolin.mcdpg.amalia.video.overlay.data

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient

/**
 * The video platform's recommendations for the overlay, over the mcWorld client.
 */
internal class OverlayRecommendationApi(
    private val httpClient: AmaliaHttpClient,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
)
