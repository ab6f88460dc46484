package app.poll

/**
 * Represents the current rendering state of the poll block.
 *
 * [VOTE_SCREEN]   – User has not yet voted; shows the vote form.
 * [RESULT_VIEW]   – User has voted; shows the poll results.
 */
enum class PollScreen {

    /**
     * This is the default in PollUiState, so a new state starts on the vote form.
     */
    VOTE_SCREEN,
    RESULT_VIEW
}
