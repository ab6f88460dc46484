/*
 * Declares the poll data contract: casting a vote yields the updated Poll as a flow, while vote
 * records are saved and observed by id.
 */
package app.poll

import entity.PollEntity
import com.dallania.module.network.model.Poll
import kotlinx.coroutines.flow.Flow

/**
 * PollRepository
 * Manages PollEntity creation and Poll voting.
 */
interface PollRepository {

    fun voteFlow(optionId: String, voteUrl: String): Flow<Poll>

    suspend fun savePollId(pollId: String?)

    fun observeVoteId(voteId: String): Flow<PollEntity?>
}
