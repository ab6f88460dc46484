/*
 * Calls the video platform through the mcWorld HTTP client. getEmbed fetches a production's embed
 * for the given playback options, and getRecommendations fetches the productions recommended after
 * it. Both calls add the device id as a query parameter and return the client's AmaliaResult as
 * is.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data.api

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.player.common.playbackoptions.TufTufConverter
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The video platform: a production's embed (what to play and how) and the productions it
 * recommends after it, asked for this device.
 */
internal class VideoApi(
    private val mcWorldHttpClient: AmaliaHttpClient,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {
    suspend fun getEmbed(productionId: String, playbackOptions: PlaybackOptions): AmaliaResult<ProductionInfo> =
        mcWorldHttpClient.get("/v1/embed/video/$productionId") {
            urlParameters {
                // TufTufConverter turns the playback options into the single value of the options
                // parameter.
                QueryParam.options with TufTufConverter.toTufTuf(playbackOptions)
                // The device id is read on each call rather than once at construction.
                QueryParam.deviceId with deviceIdProvider.deviceId
            }
        }

    suspend fun getRecommendations(productionId: String): AmaliaResult<Recommendations> =
        mcWorldHttpClient.get("/v1/recommendations/video/$productionId") {
            urlParameters {
                QueryParam.deviceId with deviceIdProvider.deviceId
            }
        }

    /**
     * Holds the query parameter names; both calls share deviceId.
     */
    private object QueryParam {
        const val options = "options"
        const val deviceId = "deviceId"
    }
}
