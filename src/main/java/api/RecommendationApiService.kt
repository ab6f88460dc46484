package api

import com.dallania.module.network.model.RecommendationResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The mobile API's personalised cross promotions for an article (built by ApiServiceProvider):
 * for the reader's consent, account (sub2) and device, at most count of them.
 */
interface RecommendationApiService {
    @GET("recommendations")
    suspend fun getRecommendations(
        @Query("articleId") articleId: String,
        @Query("sub2") sub2: String?,
        @Query("section") section: String?,
        @Query("consentId") consentId: String?,
        @Query("dpgConsent") dpgConsent: String?,
        @Query("platform") platform: String,
        @Query("count") count: Int,
        @Query("deviceId") deviceId: String?,
    ): RecommendationResponse
}
