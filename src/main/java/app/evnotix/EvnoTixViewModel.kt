package app.evnotix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.network.ApiServiceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The score cards' current state: the last cards served (empty until the first refresh). */
data class EvnoTixState(val scoreCards: List<ScoreCard> = emptyList())

/**
 * Refreshes the live score row: asks the API for the current cards of the matches and keeps each
 * card's detail page from the feed's cards (detailUrls, by id). A failed refresh keeps the state.
 */
class EvnoTixViewModel(private val api: EvnoTixApi = ApiServiceProvider.createEvnoTixApi()) : ViewModel() {
    private val mutableState = MutableStateFlow(EvnoTixState())
    val state: StateFlow<EvnoTixState> get() = mutableState

    fun updateScores(ids: String, detailUrls: Map<String, String?>) {
        viewModelScope.launch {
            runCatching { api.getScores(ids) }
                .onSuccess { cards -> mutableState.update { it.copy(scoreCards = cards.map { card -> card.copy(detailUrl = detailUrls[card.id] ?: card.detailUrl) }) } }
                .onFailure { it.printStackTrace() }
        }
    }
}
