/*
 * Builds an AmaliaGamesDestinationRepository from eight collaborators that it obtains one by one
 * through scope.b. Each call is keyed by a class and given two null arguments. The class is a
 * two-argument function of a Scope and a ParametersHolder that returns Any, the shape Koin uses
 * for definition lambdas, so the caller gets back an untyped object and must cast it to the
 * repository type. Each invoke constructs a new repository, after fetching the collaborators in a
 * fixed order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lambda<Any>(2) records an arity of two, which matches the two parameters of invoke.
 */
internal class AmaliaGamesDestinationRepositoryFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each lookup result is cast with as. A value of another type fails with
        // ClassCastException, and a null result fails as well, so invoke stops before any later
        // lookup runs.
        val destination: GamesDestinationBffApi.Destination =
            scope.b(GamesDestinationBffApi.Destination::class, null, null) as GamesDestinationBffApi.Destination
        val cache: RecentlyPlayedOptionItemMemoryCache =
            scope.b(RecentlyPlayedOptionItemMemoryCache::class, null, null) as RecentlyPlayedOptionItemMemoryCache
        val recentlyPlayedOptionsConverter: RecentlyPlayedOptionsConverter =
            scope.b(RecentlyPlayedOptionsConverter::class, null, null) as RecentlyPlayedOptionsConverter
        val gameFeaturedConverter: GameFeaturedConverter = scope.b(GameFeaturedConverter::class, null, null) as GameFeaturedConverter
        val gameShortBundlesConverter: GameShortBundlesConverter =
            scope.b(GameShortBundlesConverter::class, null, null) as GameShortBundlesConverter
        val gameBundleConverter: GameBundleConverter = scope.b(GameBundleConverter::class, null, null) as GameBundleConverter
        val gamePlaylistsConverter: GamePlaylistsConverter = scope.b(GamePlaylistsConverter::class, null, null) as GamePlaylistsConverter
        val gameDetailsConverter: GameDetailsConverter = scope.b(GameDetailsConverter::class, null, null) as GameDetailsConverter
        // Arguments are passed by position, so their order here must follow the order of the
        // repository constructor's parameters.
        return AmaliaGamesDestinationRepository(
            destination,
            cache,
            recentlyPlayedOptionsConverter,
            gameFeaturedConverter,
            gameShortBundlesConverter,
            gameBundleConverter,
            gamePlaylistsConverter,
            gameDetailsConverter
        )
    }
}
