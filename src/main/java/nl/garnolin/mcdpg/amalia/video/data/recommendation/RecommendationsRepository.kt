/*
 * Fetches recommendations for a legacy player's source. It passes the source's mcId as the
 * production id to VideoApi.getRecommendations and returns the API's AmaliaResult unchanged,
 * whether success or failure.
 */
package nl.garnolin.mcdpg.amalia.video.data.recommendation

import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.modern.data.api.VideoApi

/**
 * The video platform's recommendations for a video of a legacy player.
 */
internal class RecommendationsRepository(private val videoApi: VideoApi) {

    suspend fun fetchRecommendations(src: MyChannelsMediaSource): AmaliaResult<Recommendations> =
        videoApi.getRecommendations(src.mcId)
}
