package app.poll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.Poll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * ViewModel that manages poll voting state and persistence.
 *
 * @param default Snapshot of the poll. Used to seed the initial UI state.
 * @param pollRepository Source of stored vote records and of voting.
 *
 * On init:
 * 1. Queries [pollRepository] for a stored record matching the poll id.
 * 2. Sets [PollUiState.isPollVoted] to `true` if a prior vote record exists, which
 *    switches the UI to the result view instead of the vote form.
 */
class PollViewModel(
    private val default: Poll,
    private val pollRepository: PollRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(PollUiState(poll = default))
    val state: StateFlow<PollUiState>
        get() = mutableState.asStateFlow()

    init {
        // Keyed by the seed poll's id; the record saved after voting moves this view only if the
        // ids match.
        extractPollVoteState(default.id.toString())
    }

    private fun extractPollVoteState(voteId: String) {
        // The catch sits before onEach, so it handles repository errors only; after one,
        // observation ends and the state keeps its last value.
        pollRepository.observeVoteId(voteId)
            .catch { e -> e.printStackTrace() }
            .onEach {
                mutableState.update { st ->
                    st.copy(
                        pollScreen = if (it == null) {
                            PollScreen.VOTE_SCREEN
                        } else PollScreen.RESULT_VIEW,
                        isPollVoted = it != null
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun savePollId(pollId: String?) =
        pollRepository.savePollId(pollId)

    private fun applyVoteResult(poll: Poll) {
        mutableState.update { st ->
            st.copy(
                poll = poll,
                pollScreen = PollScreen.RESULT_VIEW,
                isPollVoted = true
            )
        }
    }

    fun setPollScreen(value: PollScreen) =
        mutableState.update { it.copy(pollScreen = value) }

    fun setSelectedOption(value: String?) =
        mutableState.update { it.copy(selectedOptionValue = value) }

    /**
     * Each call starts its own request; a failed request is logged and the state stays unchanged.
     */
    fun vote() {
        pollRepository.voteFlow(
            optionId = state.value.selectedOptionValue.toString(),
            voteUrl = state.value.poll.voteUrl.toString()
        )
            .catch { e -> e.printStackTrace() }
            .onEach { poll ->
                savePollId(poll.id)
                // Runs after the vote id is saved, so the stored record exists before the screen
                // switches to results.
                applyVoteResult(poll)
            }
            .launchIn(viewModelScope)
    }
}
