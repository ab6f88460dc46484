/*
 * Loads one game publication by id, asking the BFF only on a cache miss and keeping each converted
 * publication in memory for later calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The game publications of the BFF; one that was loaded is answered from memory.
 */
public class AmaliaGamesPublicationRepository internal constructor(
    private val api: GamesDestinationBffApi.Publication,
    private val cache: GamePublicationMemoryCache,
    private val publicationConverter: GamePublicationConverter,
    private val exceptionConverter: GamePublicationExceptionConverter,
) {
    public suspend fun getPublication(publicationId: String): AmaliaResult<GamePublication> {
        cache.get(publicationId)?.let { return AmaliaResult.Success(it) }
        // Only a Success is converted and cached, so a failed load is requested again on the next
        // call. The failure's error is replaced by what exceptionConverter makes of it.
        return when (val result = api.getPublication(publicationId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(publicationConverter.from(result.value).also(cache::put))
            is AmaliaResult.Failure -> AmaliaResult.Failure(exceptionConverter.from(result.e))
        }
    }
}
