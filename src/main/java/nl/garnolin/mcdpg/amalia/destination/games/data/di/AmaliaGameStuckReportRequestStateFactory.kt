/*
 * Koin factory that builds an AmaliaGameStuckReportRequestStateUsecase. It resolves the one
 * dependency, a GameStuckReportRequestDataStore, from the scope it is invoked with. The
 * ParametersHolder fits Koin's definition signature but is never read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaGameStuckReportRequestStateFactory :
    (Scope, ParametersHolder) -> AmaliaGameStuckReportRequestStateUsecase {
        override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
        ): AmaliaGameStuckReportRequestStateUsecase {
            val dataStore = scope.get<GameStuckReportRequestDataStore>()

            return AmaliaGameStuckReportRequestStateUsecase(dataStore)
        }
    }
