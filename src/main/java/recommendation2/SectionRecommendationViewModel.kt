/*
 * Holds UI state for a section recommendation screen and for one smart audience push category. On
 * creation it reads personalisation consent and looks up the configured smart audience category
 * among the push categories. Loading builds a request, fetches articles with retries on
 * IOException, and writes the result into the state. Subscribing or unsubscribing edits the stored
 * category id list and enqueues a worker with the whole list.
 */
package recommendation2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privacy.PrivacySdkWrapper
import app.privacy.Purpose
import app.push.tagpush.PushChannelRepository
import com.pritefen.push.PushSubscriptionWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import remoteconfig.FeatureFlags
import remoteconfig.RemoteConfig
import work.multiprocess.WorkManagerHolder
import java.io.IOException

class SectionRecommendationViewModel(
    private val useCase: SectionRecommendationUseCase,
    private val requestBuilder: RecommendationRequestBuilder,
    private val remoteConfig: RemoteConfig,
    private val repository: PushChannelRepository,
    private val context: Context,
) : ViewModel() {
    companion object {
        /**
         * This value is read once, when the class is first loaded; an empty id makes
         * canSubscribeSmartAudience false.
         */
        private val smartAudienceCategoryId: String =
            FeatureFlags.getString("SMART_AUDIENCE_PUSH_CATEGORY_ID", "")
    }

    private val _uiState = MutableStateFlow(SectionRecommendationUiState())
    val uiState: StateFlow<SectionRecommendationUiState>
        get() = _uiState

    init {
        updatePersonalisationState()
        viewModelScope.launch {
            val categories = repository.retrieveAllCategories()
            val subscribedCategories = repository.retrieveSubscribedCategoriesIds()

            // This is null when the configured id is not among the categories, and then the state
            // below is left at its defaults.
            val smartAudienceCategoryName: String? =
                categories.find { it.categoryId == smartAudienceCategoryId }?.categoryName

            // This is true only when an id is configured and the user is not already subscribed to
            // it.
            val canSubscribeSmartAudience =
                smartAudienceCategoryId.isNotEmpty() &&
                    subscribedCategories.find { it.categoryId == smartAudienceCategoryId } == null

            if (smartAudienceCategoryName != null) {
                _uiState.update { state ->
                    state.copy(
                        smartAudienceCategoryId = smartAudienceCategoryId,
                        smartAudienceCategoryName = smartAudienceCategoryName,
                        canSubscribeSmartAudience = canSubscribeSmartAudience,
                        subscribedCategoryIds = subscribedCategories.map { it.categoryId },
                    )
                }
            }
        }
    }

    fun updatePersonalisationState() {
        _uiState.update {
            it.copy(personalisationEnabled = isPersonalisationEnabled())
        }
    }

    fun getContext(): Context {
        return context
    }

    fun isPersonalisationEnabled(): Boolean {
        return PrivacySdkWrapper.isPurposeAllowed(Purpose.PERSONALISATION)
    }

    fun isPersonalisationFeatureEnabled(): Boolean {
        return remoteConfig.isEnabled("FEATURE_SECTION_PERSONALISATION", "disabled")
    }

    fun loadSectionRecommendation(sectionKey: String) {
        // The current state's shouldLoad() decides whether any request is made at all.
        if (!_uiState.value.shouldLoad()) return

        // The request flow emits one request per collection, so flatMapMerge starts a single
        // fetch.
        requestBuilder.getRecommendationRequestBody(sectionKey)
            .flatMapMerge { sectionRecommendationRequest ->
                useCase.fetchRecommendations(sectionRecommendationRequest)
            }
            .retry(2) { error -> error is IOException }
            .catch { error -> error.printStackTrace() }
            .onEach { list ->
                if (list.isEmpty()) {
                    // An empty result only clears isLoading; a non-empty one sets the articles and
                    // leaves isLoading untouched.
                    _uiState.update {
                        it.copy(isLoading = false)
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            recommendedArticles = list
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun subscribeToSmartAudience() {
        updateSmartAudiencePushSubscription(true)
    }

    fun unsubscribeFromSmartAudience() {
        updateSmartAudiencePushSubscription(false)
    }

    private fun updateSmartAudiencePushSubscription(subscribe: Boolean) {
        viewModelScope.launch {
            // The list is a copy of the current ids. Subscribing twice adds the id twice, and
            // remove drops only the first occurrence.
            val currentCategoryIds: MutableList<String> = _uiState.value.subscribedCategoryIds.toMutableList()

            if (subscribe) {
                currentCategoryIds.add(smartAudienceCategoryId)
            } else {
                currentCategoryIds.remove(smartAudienceCategoryId)
            }

            // The state changes before the work is enqueued, so the UI shows the new subscription
            // without waiting for the worker.
            _uiState.update {
                it.copy(
                    subscribedCategoryIds = currentCategoryIds
                )
            }

            // The worker receives the full resulting id list, not just the changed category.
            val request = PushSubscriptionWorker.buildWorkRequest(
                articleCategoriesIds = currentCategoryIds,
            )

            WorkManagerHolder.getWorkManager(getContext()).enqueue(request)
        }
    }
}
