/*
 * Declares the source that streams a game looked up by production id.
 */
package article.games

import com.dallania.module.network.model.Game
import kotlinx.coroutines.flow.Flow

interface GameRepository {
    fun getGame(productionId: String): Flow<Game>
}
