/*
 * Holds the recommendation screen state and rebuilds its display list whenever an input changes.
 * Cross-promotion input comes from setCrossPromotion, and personalised recommendations come from
 * loadRecommendation. Both store their inputs in the shared state first and then call updateState.
 * updateState passes the stored inputs to the use case and writes back the flattened items and
 * article ids.
 */
package recommendation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dallania.module.network.model.AD
import com.dallania.module.network.model.CrossPromotionBasic

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

import remoteconfig.RemoteConfig

class RecommendationViewModel(
    private val recommendationUseCase: RecommendationUseCase,
    private val recommendationRequestBuilder: RecommendationRequestBuilder,
    private val remoteConfig: RemoteConfig
) : ViewModel() {

    private val state = MutableStateFlow(RecommendationViewState())
    /**
     * Read-only view of the state for observers. Only this class writes to it.
     */
    val UiState: StateFlow<RecommendationViewState> = state

    private fun updateState() {
        with(state.value) {
            val (cpItems, cpIds) = recommendationUseCase.getCrossPromotionItems(
                crossPromo,
                recommendationAd,
                recommendationList
            )
            // Keeps the first item for each hashCode, so items with equal hashes show only once.
            val viewItems = cpItems.distinctBy { it.hashCode() }
            // Only the derived fields change. The inputs read above stay as they are.
            state.update {
                it.copy(
                    flattenCrossPromo = viewItems,
                    crossPromoNavigationIdsList = cpIds
                )
            }
        }
    }

    fun setCrossPromotion(crossPromo: List<CrossPromotionBasic>, recommendationAd: AD?) {
        state.update {
            it.copy(
                crossPromo = crossPromo,
                recommendationAd = recommendationAd
            )
        }
        updateState()
    }

    fun loadRecommendation(articleId: String, section: String?) {
        // When the flag is off, no request is made and the state is left as it is.
        if (!remoteConfig.isEnabled("FEATURE_CROSS_PROMOTION_PERSONALISATION", "disabled")) {
            return
        }
        recommendationRequestBuilder.getRecommendationRequestBody(articleId, section)
            .flatMapMerge { recommendationUseCase.getRecommendationList(it) }
            .retry(2) {
                it is IOException
            }
            .catch { it.printStackTrace() }
            .onEach { rec ->
                val recommendationCrossPro = rec.recommendations ?: emptyList()
                state.update {
                    it.copy(
                        recommendationList = recommendationCrossPro,
                        trackingId = rec.trackingId
                    )
                }
                // Each call starts a new collection tied to viewModelScope, and it is cancelled
                // when the ViewModel is cleared.
                updateState()
            }
            .launchIn(viewModelScope)
    }
}
