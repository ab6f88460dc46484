package app.poll

import com.dallania.module.network.model.Poll

/**
 * Represents UI state for a Poll.
 *
 * @param poll which represents the current poll.
 * @param selectedOptionValue represents current selected option
 * @param pollScreen represents current screen to render poll vote or result.
 * @param isPollVoted represents poll state.
 */
data class PollUiState(
    val poll: Poll,
    val selectedOptionValue: String? = null,
    val pollScreen: PollScreen = PollScreen.VOTE_SCREEN,
    val isPollVoted: Boolean = false
) {

    /**
     * Follows pollScreen only; isPollVoted is set on its own, so the result view can show without
     * a vote.
     */
    val isVoteScreen: Boolean
        get() = pollScreen == PollScreen.VOTE_SCREEN
}
