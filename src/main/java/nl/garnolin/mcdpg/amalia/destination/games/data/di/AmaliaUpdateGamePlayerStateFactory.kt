/*
 * Koin factory that creates an AmaliaUpdateGamePlayerStateUsecase around the legacy
 * GamePlayerStateDao resolved from the invoking scope. AmaliaGetEnrichedGameDetailsFactory injects
 * the same DAO type, so both use cases work on that DAO.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaUpdateGamePlayerStateFactory :
    (Scope, ParametersHolder) -> AmaliaUpdateGamePlayerStateUsecase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaUpdateGamePlayerStateUsecase {
        val gamePlayerStateDao = scope.get<GamePlayerStateDao>()

        return AmaliaUpdateGamePlayerStateUsecase(gamePlayerStateDao)
    }
}
