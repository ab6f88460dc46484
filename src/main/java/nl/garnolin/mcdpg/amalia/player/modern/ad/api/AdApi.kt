/*
 * Calls the ads service through the shared HTTP client. Each answer comes back wrapped in an
 * AmaliaResult, which callers unpack as Success or Failure.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad.api

import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto.AdTagResponse
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto.VideoAdTagRequest
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The ads service: the ad settings of this app and the ad tag of a video or a game.
 */
internal class AdApi(
    private val httpClient: AmaliaHttpClient,
    private val sdkSettings: AmaliaSdkSettings,
) {
    /**
     * A GET on the settings path, with the app's brand from the SDK settings sent as the brand
     * query parameter.
     */
    suspend fun getAdSettings(): AmaliaResult<AdSettings> =
        httpClient.get("/v1/settings") {
            urlParameters { QUERY_BRAND with sdkSettings.brand }
        }

    /**
     * The request object is the POST body; how it is encoded is up to the HTTP client.
     */
    suspend fun getVideoAdTag(request: VideoAdTagRequest): AmaliaResult<AdTagResponse> =
        httpClient.post("/v1/video", request)

    suspend fun getGameAdTag(request: GameAdTagRequest): AmaliaResult<AdTagResponse> =
        httpClient.post("/v1/game", request)

    private companion object {
        // The query parameter name that getAdSettings uses.
        const val QUERY_BRAND = "brand"
    }
}
