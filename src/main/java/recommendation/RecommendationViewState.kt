/*
 * Immutable state for a recommendation view: every list defaults to empty and the ad and tracking
 * id default to null, so a default instance holds no content.
 */
package recommendation

import com.dallania.module.network.model.AD
import com.dallania.module.network.model.CrossPromotionBasic
import crosspromotion.CrossPromoData

data class RecommendationViewState(
    val flattenCrossPromo: List<CrossPromoData> = emptyList(),
    val recommendationList: List<CrossPromotionBasic> = emptyList(),
    val crossPromo: List<CrossPromotionBasic> = emptyList(),
    val recommendationAd: AD? = null,
    val crossPromoNavigationIdsList: List<String> = emptyList(),
    val trackingId: String? = null
)
