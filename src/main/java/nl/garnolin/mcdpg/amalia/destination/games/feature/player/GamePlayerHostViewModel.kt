/*
 * Holds at most one pending player error as Compose state, so reading viewState during composition
 * recomposes when it changes. A player result sets the error, and the dialog's consumption clears
 * it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

internal class GamePlayerHostViewModel : ViewModel() {

    var viewState by mutableStateOf(GamePlayerHostViewState())
        private set

    fun onErrorConsumed(error: AmaliaGamesDestinationPlayerResult.Error) {
        // The equality check stops an older, already shown error from clearing a newer one that
        // has replaced it.
        if (viewState.error == error) {
            viewState = viewState.copy(error = null)
        }
    }

    fun onResultReceived(result: AmaliaGamesDestinationPlayerResult) {
        // Success leaves the state unchanged, and each Error replaces any previous error.
        when (result) {
            is AmaliaGamesDestinationPlayerResult.Success -> Unit
            is AmaliaGamesDestinationPlayerResult.Error ->
                viewState = viewState.copy(error = result)
        }
    }
}
