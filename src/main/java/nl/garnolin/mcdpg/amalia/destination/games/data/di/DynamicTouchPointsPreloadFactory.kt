/*
 * Koin factory that builds a DynamicTouchPointsPreloadUsecase from the games data settings, the
 * dynamic touch point repository and a qualified coroutine dispatcher.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object, one stateless instance serves every resolution, while each invoke call still
 * builds a new use case.
 */
internal object DynamicTouchPointsPreloadFactory : (Scope, ParametersHolder) -> DynamicTouchPointsPreloadUsecase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicTouchPointsPreloadUsecase {
        val settings = scope.get<AmaliaDestinationGamesDataSettings>()
        val repository = scope.get<DynamicTouchPointsRepository>()
        // The qualifier selects the dispatcher registered under ioDispatcher. An unqualified get
        // would look up a different definition, or none at all.
        val dispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

        return DynamicTouchPointsPreloadUsecase(settings, repository, dispatcher)
    }
}
