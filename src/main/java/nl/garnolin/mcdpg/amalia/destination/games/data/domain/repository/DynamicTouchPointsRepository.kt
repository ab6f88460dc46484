/*
 * Serves the dynamic touch points, asking the network only on a cache miss. Only a successful,
 * converted response is written to the cache, so a failure leaves it empty and the next call tries
 * the network again.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Reads the dynamic touch points from an in-memory cache or the Games Destination BFF,
 * and stores a successful result in the cache for reuse.
 */
internal class DynamicTouchPointsRepository(
    private val api: GamesDestinationBffApi.DynamicTouchPoints,
    private val cache: DynamicTouchPointsMemoryCache,
    private val converter: DynamicTouchPointsConverter
) {
    /**
     * A null result means the cache is empty; a cached value is wrapped in Success so callers get
     * the same result type either way.
     */
    private fun findCached(): AmaliaResult<DynamicTouchPoints>? {
        return cache.dynamicTouchPoints
            ?.let { AmaliaResult.Success(it) }
    }

    suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPoints> {
        val cached = findCached()
        // Returning early means the API is not called while the cache holds a value.
        if (cached != null) return cached

        val result = api.getDynamicTouchPoints()

        return when (result) {
            is AmaliaResult.Success -> {
                val dynamicTouchPoints = converter.from(result.value)
                // The converted domain model is cached rather than the raw response, so later
                // cache hits skip conversion.
                cache.dynamicTouchPoints = dynamicTouchPoints

                AmaliaResult.Success(dynamicTouchPoints)
            }
            is AmaliaResult.Failure -> result
        }
    }
}
