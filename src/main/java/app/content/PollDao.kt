/*
 * Follows one poll by id as a flow and saves polls.
 */
package app.content

import entity.PollEntity
import kotlinx.coroutines.flow.Flow

interface PollDao {
    fun observePoll(pollId: String): Flow<PollEntity?>

    suspend fun savePoll(pollEntity: PollEntity)
}
