package api

import com.dallania.module.network.model.Poll
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Sends a poll vote and answers the poll with its new counts.
 */
interface PollApi {
    @POST
    suspend fun vote(@Url url: String, @Query("optionId") optionId: String): Poll
}
