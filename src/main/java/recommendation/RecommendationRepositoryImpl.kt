/*
 * Builds a cold Flow that, once collected, creates a recommendation API service, passes every
 * field of the request to getRecommendations and emits the one response. flowOn runs both service
 * creation and the call on the injected dispatcher rather than the collector's context. Nothing
 * happens until the Flow is collected.
 */
package recommendation

import com.dallania.module.network.model.RecommendationResponse
import app.di.network.ApiServiceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import or.RecommendationRequest
import api.RecommendationApiService

class RecommendationRepositoryImpl(
    private val dispatcher: CoroutineDispatcher
) :
    RecommendationRepository {

    override fun getRecommendationList(recommendationRequest: RecommendationRequest): Flow<RecommendationResponse> =

        flow {

            // A new service is created on each collection; the repository keeps no instance
            // between calls.
            val apiService: RecommendationApiService = ApiServiceProvider.createRecommendationApiService()

            val response: RecommendationResponse = apiService.getRecommendations(
                articleId = recommendationRequest.articleId,
                sub2 = recommendationRequest.sub2,
                section = recommendationRequest.section,
                consentId = recommendationRequest.consentId,
                dpgConsent = recommendationRequest.dpgConsent,
                platform = recommendationRequest.platform,
                count = recommendationRequest.count,
                deviceId = recommendationRequest.deviceId
            )

            // One value is emitted per collection; if the call throws, the exception reaches the
            // collector instead.
            emit(response)

        }.flowOn(dispatcher)
}
