/*
 * Fetches a game's details once and, on success, watches the stored results, progress and player
 * states for the details' publication ids. On each change it merges them into those details again.
 * A failed fetch is emitted once and the flow ends. The details are never fetched again while the
 * flow is collected.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * A game's details from the BFF with each publication's player state, result and progress as they
 * are stored; a newly stored state, result or progress emits the details again.
 */
public class AmaliaGetEnrichedGameDetailsUsecase internal constructor(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val publicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val publicationProgressRepository: AmaliaGamesPublicationProgressRepository,
    private val gamePlayerStateDao: GamePlayerStateDao,
    private val gameDetailsWithStateEnricher: GameDetailsWithStateEnricher,
) {
    /**
     * The upstream flow emits a single result, so flatMapLatest switches only once. A Failure
     * becomes a one-item flow.
     */
    public fun getFlow(gameId: String): Flow<AmaliaResult<GameDetails>> =
        flow { emit(destinationRepository.getGameDetails(gameId)) }
            .flatMapLatest { result ->
                when (result) {
                    is AmaliaResult.Failure -> flowOf(result)
                    is AmaliaResult.Success -> {
                        // These ids limit all three stored sources to this game's publications.
                        val ids = result.value.publicationIds
                        // combine emits nothing until each of the three flows has emitted at least
                        // once. After that, a new emission from any one of them re-runs enrich
                        // with the latest values of the other two and the same fetched details.
                        combine(
                            publicationResultRepository.getByPublicationIds(ids),
                            publicationProgressRepository.getByPublicationIds(ids),
                            gamePlayerStateDao.getByIds(ids),
                        ) { results, progress, states ->
                            AmaliaResult.Success(gameDetailsWithStateEnricher.enrich(result.value, results, progress, states))
                        }
                    }
                }
            }
}
