/*
 * Turns the games BFF's answers into domain models. Each getter calls one endpoint and hands its
 * result to convert, which runs the matching converter only on a Success. Request errors and
 * converter exceptions therefore both reach callers as a Failure, not as a thrown exception.
 * Recently played options put a memory cache in front of their endpoint: only ids the cache lacks
 * are requested, the converted answer is put into the cache, and a Success list is read back from
 * the cache in the caller's order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePlaylists
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The games destination's catalogue from the BFF, as domain models. A converter that fails on an
 * answer gives a Failure, as a failed request does.
 */
public class AmaliaGamesDestinationRepository internal constructor(
    private val api: GamesDestinationBffApi.Destination,
    private val recentlyPlayedOptionItemCache: RecentlyPlayedOptionItemMemoryCache,
    private val recentlyPlayedOptionsConverter: RecentlyPlayedOptionsConverter,
    private val gameFeaturedConverter: GameFeaturedConverter,
    private val gameShortBundlesConverter: GameShortBundlesConverter,
    private val gameBundleConverter: GameBundleConverter,
    private val gamePlaylistsConverter: GamePlaylistsConverter,
    private val gameDetailsConverter: GameDetailsConverter,
) {
    public suspend fun getFeatured(): AmaliaResult<GameFeatured> =
        api.getFeatured().convert(gameFeaturedConverter::from)

    public suspend fun getPlaylists(): AmaliaResult<GamePlaylists> =
        api.getPlaylists().convert(gamePlaylistsConverter::from)

    public suspend fun getExploreBundles(): AmaliaResult<GameShortBundles> =
        api.getExploreBundles().convert(gameShortBundlesConverter::from)

    public suspend fun getBundleDetails(bundleId: String): AmaliaResult<GameBundleDetails> =
        api.getBundleDetails(bundleId).convert(gameBundleConverter::from)

    public suspend fun getGameDetails(gameId: String): AmaliaResult<GameDetails> =
        api.getGameDetails(gameId).convert(gameDetailsConverter::from)

    /**
     * The teasers of the given games, in their order; games that the BFF no longer knows are left
     * out. Teasers fetched once are served from memory.
     */
    public suspend fun getRecentlyPlayedOptions(gameIds: List<String>): AmaliaResult<List<RecentlyPlayedOptionItem>> {
        // An id is fetched only when the cache gives null for it. Duplicates in gameIds are kept,
        // so ["a", "a"] with nothing cached asks for a twice.
        val missing = gameIds.filter { recentlyPlayedOptionItemCache.get(it) == null }
        // No request is made when every id is cached or gameIds is empty. An empty gameIds ends as
        // a Success with an empty list.
        if (missing.isNotEmpty()) {
            // A failed request or conversion is returned at once, so the cached items for the
            // other ids are not handed back either.
            when (val result = api.getRecentlyPlayedOptions(missing).convert(recentlyPlayedOptionsConverter::from)) {
                is AmaliaResult.Success -> recentlyPlayedOptionItemCache.put(result.value.options)
                is AmaliaResult.Failure -> return result
            }
        }
        // mapNotNull drops each id the cache still has no item for, so the list can be shorter
        // than gameIds. For example, [a, b, c] with no item for b gives the items of a and c, in
        // that order.
        return AmaliaResult.Success(gameIds.mapNotNull(recentlyPlayedOptionItemCache::get))
    }

    /**
     * A Failure passes through with its own exception and is never converted. Any Exception the
     * converter throws is wrapped in a Failure instead of escaping.
     */
    private inline fun <T, R> AmaliaResult<T>.convert(converter: (T) -> R): AmaliaResult<R> =
        when (this) {
            is AmaliaResult.Success -> try {
                AmaliaResult.Success(converter(value))
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
            is AmaliaResult.Failure -> this
        }
}
