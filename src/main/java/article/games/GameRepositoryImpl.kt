/*
 * Fetches a game from the network service as a cold flow that runs on the injected dispatcher.
 */
package article.games

import com.dallania.module.network.model.Game
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.GameNetworkService

class GameRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    val gameNetworkService: GameNetworkService
) : GameRepository {
    override
    fun getGame(productionId: String): Flow<Game> = flow<Game> {

        val game = gameNetworkService.getGame(productionId).game
        // A response without a game emits nothing, so the flow completes empty instead of failing.
        if (game != null) {
            emit(game)
        }
    }.flowOn(dispatcher)
}
