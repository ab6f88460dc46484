/*
 * Immutable view state for GameViewModel, which starts out holding a default-constructed Game.
 */
package article.games

import com.dallania.module.network.model.Game

data class GameViewState(
    val game: Game = Game()
)
