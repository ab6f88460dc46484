/*
 * Passes a recommendation request straight to the repository and returns its article flow
 * unchanged, adding no logic.
 */
package recommendation2

import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.flow.Flow

class SectionRecommendationUseCase(
    private val repository: SectionRecommendationRepository
) {

    fun fetchRecommendations(sectionRecommendationRequest: SectionRecommendationRequest): Flow<List<ArticleItem>> {
        return repository.fetchRecommendations(sectionRecommendationRequest)
    }
}
