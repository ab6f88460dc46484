/*
 * Koin factory for AmaliaGetEnrichedGameDetailsUsecase, built from five collaborators: the
 * destination, publication result and publication progress repositories, the legacy
 * GamePlayerStateDao and a GameDetailsWithStateEnricher. Each invocation resolves every one of
 * them from the given scope before constructing the use case. If any definition is missing, Koin's
 * get throws and the whole invocation fails. The ParametersHolder is not used.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGetEnrichedGameDetailsFactory :
    (Scope, ParametersHolder) -> AmaliaGetEnrichedGameDetailsUsecase {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGetEnrichedGameDetailsUsecase {
            val destinationRepository = scope.get<AmaliaGamesDestinationRepository>()
            val publicationResultRepository = scope.get<AmaliaGamesPublicationResultRepository>()
            val publicationProgressRepository = scope.get<AmaliaGamesPublicationProgressRepository>()
            val gamePlayerStateDao = scope.get<GamePlayerStateDao>()
            val gameDetailsWithStateEnricher = scope.get<GameDetailsWithStateEnricher>()

            // Arguments are passed by position, so their order must follow the use case
            // constructor's parameter order.
            return AmaliaGetEnrichedGameDetailsUsecase(
                destinationRepository,
                publicationResultRepository,
                publicationProgressRepository,
                gamePlayerStateDao,
                gameDetailsWithStateEnricher
            )
        }
    }
