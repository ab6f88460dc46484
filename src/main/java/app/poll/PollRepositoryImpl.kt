package app.poll

import app.content.PollDao
import entity.PollEntity
import app.config.serverUrl
import app.di.network.ApiServiceProvider
import com.dallania.module.network.model.Poll
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PollRepositoryImpl(
    private val pollDao: PollDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PollRepository {

    override fun observeVoteId(voteId: String): Flow<PollEntity?> =
        pollDao.observePoll(voteId).flowOn(dispatcher)

    /**
     * A null id becomes the text "null" through toString.
     */
    override suspend fun savePollId(pollId: String?) =
        pollDao.savePoll(PollEntity(pollId.toString()))

    override fun voteFlow(
        optionId: String,
        voteUrl: String
    ): Flow<Poll> = flow {
            // The request base drops the last path segment: "a/b/vote" gives "a/b". A URL without
            // "/" is used whole. The request goes to that address through the app.server setting (serverUrl).
            val baseUrl = voteUrl.substringBeforeLast("/")
            val voteRequest = ApiServiceProvider.createVoteApi(voteUrl)
            emit(voteRequest.vote(serverUrl(baseUrl), optionId))
        }.flowOn(dispatcher)
}
