package recommendation

import com.dallania.module.network.model.RecommendationResponse
import kotlinx.coroutines.flow.Flow
import or.RecommendationRequest

/**
 * Defines the contract for fetching article recommendations.
 */
interface RecommendationRepository {
    /**
     * Returns a Flow that emits the recommendation response for the given request.
     */
    fun getRecommendationList(
        recommendationRequest: RecommendationRequest
    ): Flow<RecommendationResponse>
}
