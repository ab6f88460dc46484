/*
 * Koin factory that assembles an AmaliaGetDynamicTouchPointByPositionUsecase from two
 * scope-resolved dependencies: the dynamic touch point repository and the games destination
 * reporting. Injected parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaGetDynamicTouchPointByPositionFactory :
    (Scope, ParametersHolder) -> AmaliaGetDynamicTouchPointByPositionUsecase {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGetDynamicTouchPointByPositionUsecase {
            val repository = scope.get<DynamicTouchPointsRepository>()
            // ReportingModule registers AmaliaGamesDestinationReporting with module.factory, so
            // each resolution here builds a fresh reporting instance and its four use cases.
            val reporting = scope.get<AmaliaGamesDestinationReporting>()

            return AmaliaGetDynamicTouchPointByPositionUsecase(repository, reporting)
        }
    }
