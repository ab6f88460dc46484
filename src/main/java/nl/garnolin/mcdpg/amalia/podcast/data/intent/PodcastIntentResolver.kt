/*
 * Turns a PodcastIntent into a playable or an AmaliaException, in one suspend call.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Fetches the episode of a [PodcastIntent] and makes it playable. An episode without audio fails.
 */
class PodcastIntentResolver(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val podcastPlayableMapper: PodcastPlayableMapper,
) {

    /**
     * An AmaliaException from the fetch is passed on as it is; any other throwable is wrapped with
     * the id in the message and kept as the cause.
     */
    suspend fun resolve(intent: PodcastIntent): PodcastIntentResolveResult =
        when (val result = podcastEpisodeRepository.getPodcastEpisode(intent.id)) {
            is AmaliaResult.Failure -> PodcastIntentResolveResult.Failure(
                result.e as? AmaliaException ?: AmaliaException("Podcast episode ${intent.id} could not be fetched", result.e),
            )
            is AmaliaResult.Success -> if (result.value.podcastEpisode.audioUrl.isNullOrEmpty()) {
                // Null and empty audio URLs both end here, so toPlayable only ever gets a
                // non-empty URL from this resolver.
                PodcastIntentResolveResult.Failure(AmaliaException("Podcast episode ${intent.id} has no audio"))
            } else {
                PodcastIntentResolveResult.Success(podcastPlayableMapper.toPlayable(result.value, intent.trackingParameters))
            }
        }
}
