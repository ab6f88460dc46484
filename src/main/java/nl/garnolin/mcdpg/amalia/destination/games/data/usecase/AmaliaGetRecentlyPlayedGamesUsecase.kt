package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The games played on this device, the latest first, each game once, as the BFF presents them.
 */
internal class AmaliaGetRecentlyPlayedGamesUsecase(
    private val dao: GamePublicationRecentlyPlayedDao,
    private val repository: AmaliaGamesDestinationRepository,
) {
    /** Emits again each time a game is played. */
    fun getRecentlyPlayedGames(): Flow<AmaliaResult<List<RecentlyPlayedOptionItem>>> =
        dao.getAllFlow().map { entities ->
            repository.getRecentlyPlayedOptions(entities.map { it.gameId }.distinct())
        }

    suspend fun getRecentlyPlayedGamesCount(): Int = dao.getAllCount()
}
