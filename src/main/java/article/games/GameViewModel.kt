/*
 * Loads one game into an observable view state: loadGameList collects the repository's game flow
 * in viewModelScope, and each emitted game replaces the whole state that the UI reads through
 * state.
 */
package article.games

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class GameViewModel(
    private val gameRepository: GameRepository,
) : ViewModel() {
    private val _state: MutableStateFlow<GameViewState> =
        MutableStateFlow(GameViewState())
    val state: StateFlow<GameViewState>
        get() = _state

    fun loadGameList(videoProductionId: String) {
        // Returns early once a game with a non-null id is held, so later calls reuse the loaded
        // game.
        if (_state.value.game.id != null) return
        // Retry up to two times, but only on network errors
        gameRepository.getGame(videoProductionId).retry(2) {
            it is IOException
        }.catch {
            // Other errors, or an IOException after both retries, end the flow here and leave the
            // state unchanged.
            it.printStackTrace()
        }.onEach { game ->
            val viewState = GameViewState(game = game)
            _state.update { viewState }
        }.launchIn(viewModelScope)
    }
}
