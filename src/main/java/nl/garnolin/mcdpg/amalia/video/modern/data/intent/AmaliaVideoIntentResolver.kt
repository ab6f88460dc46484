package nl.garnolin.mcdpg.amalia.video.modern.data.intent

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.ad.repository.AmaliaAdRepository
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.modern.data.mapper.VideoMapper
import nl.garnolin.mcdpg.amalia.video.modern.data.repository.AmaliaVideoRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves intents from the Video player module by delegating to the appropriate repository.
 *
 * @param adRepository The [AmaliaAdRepository] that will be used to resolve the ad tag url.
 * @param exceptionMapper The [AmaliaNetworkExceptionMapper] that will be used to convert thrown network exceptions to [AmaliaException]s.
 * @param videoRepository The [AmaliaVideoRepository] that will be used to resolve the production id.
 * @param videoMapper The [VideoMapper] that will be used to map the different intent types to [AmaliaVideoPlayable]s.
 */
internal class AmaliaVideoIntentResolver(
    private val adRepository: AmaliaAdRepository,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
    private val videoRepository: AmaliaVideoRepository,
    private val videoMapper: VideoMapper
) {

    /**
     * Returns the ad tag url from the ad repository based on the [ProductionInfo].
     *
     * Returns null if ads are disabled for the production or the ad tag request fails.
     */
    private suspend fun getAdTagUrl(
        production: ProductionInfo
    ): String? {
        // Returns early so that ad-free productions cause no ad mapping or network request.
        if (!production.adsEnabled) {
            return null
        }

        val adRequest = videoMapper.mapToAdRequest(production)
        val adTagResult = adRepository.getVideoAdTagUrl(adRequest)

        return when (adTagResult) {
            is AmaliaResult.Failure -> null // On failure we just won't play any ads for this video.
            is AmaliaResult.Success -> adTagResult.value
        }
    }

    /**
     * Called when an error occurs in the result mapping.
     */
    private fun onFailure(throwable: Throwable) =
        AmaliaVideoIntentResult.Failure(exceptionMapper.toAmaliaException(throwable, AmaliaNetworkExceptionMapper.Type.Video))

    /**
     * Called when the result for the production information mapping was successful.
     */
    private suspend fun onProductionSuccess(
        production: ProductionInfo
    ): AmaliaVideoIntentResult =
        try {
            // This runs inside the try, so an exception thrown by the ad mapping or repository
            // fails the whole production. Only a returned Failure result falls back to playing
            // without ads.
            val adTagUrl = getAdTagUrl(production)

            val playbackData = videoMapper.mapToProductionPlayable(
                adTagUrl = adTagUrl,
                production = production
            )

            AmaliaVideoIntentResult.Success(playbackData)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Any other Throwable from the ad lookup or playable mapping becomes a Failure mapped as a
            // Video error, so this method only throws on cancellation.
            onFailure(throwable)
        }

    /**
     * Ad tag and URL intents need no lookup and always return Success. A mapper exception here is
     * not caught and propagates out of resolve.
     */
    private fun resolveAdTagUrlIntent(intent: MCDPGVideoIntent.AdTagUrlIntent): AmaliaVideoIntentResult =
        AmaliaVideoIntentResult.Success(
            videoMapper.mapToAdPlayable(
                adTagUrl = intent.adTagUrl,
                playbackOptions = intent.playbackOptions
            )
        )

    private suspend fun resolveProductionIdIntent(intent: MCDPGVideoIntent.ProductionIdIntent): AmaliaVideoIntentResult {
        val productionInfoResult = videoRepository.getEmbed(
            productionId = intent.productionId,
            playbackOptions = intent.playbackOptions
        )

        // Repository failures use the same exception mapping as failures in onProductionSuccess,
        // so callers always receive an AmaliaException.
        return when (productionInfoResult) {
            is AmaliaResult.Failure -> onFailure(productionInfoResult.e)
            is AmaliaResult.Success -> onProductionSuccess(productionInfoResult.value)
        }
    }

    /**
     * A ready ProductionInfo skips the embed fetch but still goes through the same ad lookup and
     * mapping as a fetched one.
     */
    private suspend fun resolveProductionIntent(intent: MCDPGVideoIntent.ProductionIntent) =
        onProductionSuccess(intent.production)

    private fun resolveUrlIntent(intent: MCDPGVideoIntent.UrlIntent): AmaliaVideoIntentResult =
        AmaliaVideoIntentResult.Success(
            videoMapper.mapToUrlPlayable(
                url = intent.url,
                playbackOptions = intent.playbackOptions
            )
        )

    /**
     * Resolves an [MCDPGVideoIntent] and returns an [AmaliaVideoIntentResult] with the result.
     *
     * @param intent The [MCDPGVideoIntent] that needs to be resolved.
     */
    suspend fun resolve(intent: MCDPGVideoIntent): AmaliaVideoIntentResult =
        when (intent) {
            is MCDPGVideoIntent.AdTagUrlIntent -> resolveAdTagUrlIntent(intent)
            is MCDPGVideoIntent.ProductionIdIntent -> resolveProductionIdIntent(intent)
            is MCDPGVideoIntent.ProductionIntent -> resolveProductionIntent(intent)
            is MCDPGVideoIntent.UrlIntent -> resolveUrlIntent(intent)
        }
}
