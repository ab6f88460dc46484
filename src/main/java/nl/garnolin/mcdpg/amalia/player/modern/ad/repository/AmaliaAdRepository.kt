package nl.garnolin.mcdpg.amalia.player.modern.ad.repository

import nl.garnolin.mcdpg.amalia.player.modern.ad.api.AdApi
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto.VideoAdTagRequest
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Ad tags for the modern players, from the ads service.
 */
internal class AmaliaAdRepository(private val adApi: AdApi) {

    /**
     * The ad tag URL for a video; a failure when the service has none.
     */
    suspend fun getVideoAdTagUrl(request: VideoAdTagRequest): AmaliaResult<String> =
        when (val result = adApi.getVideoAdTag(request)) {
            is AmaliaResult.Success -> if (result.value.url.isEmpty()) AmaliaResult.Failure(NoSuchElementException("No video ad")) else AmaliaResult.Success(result.value.url)
            is AmaliaResult.Failure -> result
        }

    /**
     * The ad tag URL for a game's ad (empty when the service has none); a failure when the service
     * can't be asked.
     */
    suspend fun getGameAdTagUrl(request: GameAdTagRequest): AmaliaResult<String> =
        when (val result = adApi.getGameAdTag(request)) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.url)
            is AmaliaResult.Failure -> result
        }
}
