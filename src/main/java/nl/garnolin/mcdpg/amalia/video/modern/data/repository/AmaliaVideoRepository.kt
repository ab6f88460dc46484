/*
 * Passes production lookups straight through to the injected VideoApi with no caching or mapping,
 * so each call makes one api request and its AmaliaResult, success or failure, reaches the caller
 * unchanged.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data.repository

import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.modern.data.api.VideoApi

/**
 * Internal video repository for Amalia modern SDK.
 * Backed by [videoApi].
 */
internal class AmaliaVideoRepository(private val videoApi: VideoApi) {

    /**
     * playbackOptions is passed on as given; this layer does not check it.
     */
    suspend fun getEmbed(productionId: String, playbackOptions: PlaybackOptions): AmaliaResult<ProductionInfo> {
        return videoApi.getEmbed(productionId, playbackOptions)
    }

    suspend fun getRecommendations(productionId: String): AmaliaResult<Recommendations> {
        return videoApi.getRecommendations(productionId)
    }
}
