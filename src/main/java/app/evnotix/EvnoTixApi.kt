package app.evnotix

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The live scores of the mobile API, built by app.di.network.ApiServiceProvider: the current score
 * cards of the matches that ids names (comma-separated).
 */
interface EvnoTixApi {
    @GET("evnotix/scores")
    suspend fun getScores(@Query("ids") ids: String): List<ScoreCard>
}
