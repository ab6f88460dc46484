/*
 * Declares how an article id and optional section become a request Flow.
 */
package recommendation

import kotlinx.coroutines.flow.Flow
import or.RecommendationRequest

interface RecommendationRequestBuilder {

    fun getRecommendationRequestBody(articleId: String, section: String?): Flow<RecommendationRequest>
}
