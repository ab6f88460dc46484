/*
 * Keeps the article screen's state in one MutableStateFlow that the screen reads through
 * getUiState, and every change goes through update. Article details, comments, posting and
 * reporting each run a use-case flow on Dispatchers.IO inside viewModelScope. Each result is
 * merged into the current state. The threshold, login state and content-access flag are read once,
 * at construction.
 */
package app.article2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics2
import app.authentication.AuthenticationService
import app.dynamicconfig.ConfigValueSource
import feedback.FeedbackService
import features.FeatureFlags
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image
import error.screen.toErrorKind
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import temptation.PaywallBundle

class ArticleViewModel(
    private val articleDetailUseCase: ArticleDetailUseCase,
    private val feedbackService: FeedbackService,
    private val authenticationService: AuthenticationService,
    dynamicConfig: ConfigValueSource,
) : ViewModel() {
    /**
     * The config value is stored as a string, with "50" as the default. toInt throws at
     * construction if the value is not an integer.
     */
    private val qualitativeReadThreshold: Int =
        dynamicConfig.getStringOrDefault(arrayOf("COLLECTION_QUALITATIVE_READ_THRESHOLD"), "50").toInt()
    /**
     * Login fields are only captured here. Later changes must arrive through updateLoginState.
     */
    private val uiState = MutableStateFlow(
        ArticleViewState(
            isLoggedIn = authenticationService.isLoggedIn(),
            username = authenticationService.getUserName(),
        ),
    )
    private val contentAccessCategoriesEnabled = FeatureFlags.isEnabled("FEATURE_CONTENT_ACCESS_CATEGORIES", "disabled")
    fun getUiState(): StateFlow<ArticleViewState> = uiState

    fun getQualitativeReadThreshold(): Int = qualitativeReadThreshold

    /**
     * Clears the inline paywall and forceLoad along with setting the error. Article details,
     * images and bundles from an earlier load are left as they were.
     */
    private fun showError(error: Throwable) {
        error.printStackTrace()
        uiState.update {
            it.copy(
                isLoading = false,
                isError = true,
                error = error.toErrorKind(),
                inlinePayWall = null,
                forceLoad = false
            )
        }
    }

    private fun updateArticleState(
        article: ArticleDetail?,
        trackingEvents: List<Map<String, Any>>,
        payWallBundles: List<PaywallBundle>,
        forceLoad: Boolean,
        images: List<Image>,
    ) {
        uiState.update {
            // If several bundles have the position "NO_POSITION", find takes the first one. If
            // none match, inlinePayWall becomes null.
            val noPositionPaywall =
                payWallBundles.find { bundle -> bundle.paywallPosition == "NO_POSITION" }
            // Events that toAnalyticsMap cannot convert become empty maps. This keeps
            // analyticsData the same length as trackingEvents.
            it.copy(
                articleDetail = article,
                isLoading = false,
                isError = false,
                error = null,
                analyticsData = trackingEvents.map { event -> Analytics2.toAnalyticsMap(event) ?: mapOf() },
                inlinePayWall = noPositionPaywall?.payWallView,
                images = images,
                payWallBundles = payWallBundles,
                forceLoad = forceLoad,
            )
        }

        // A forced load marks analytics as not yet consumed, so the screen handles them again. A
        // normal load leaves the flag as setConsumed last set it.
        if (forceLoad) {
            uiState.update {
                it.copy(
                    isAnalyticsConsumed = false
                )
            }
        }
    }

    fun clearPayWallBundles() {
        uiState.update {
            it.copy(
                payWallBundles = emptyList()
            )
        }
    }

    /**
     * The isLoading and forceLoad reset below is applied before collection starts. The forceLoad
     * argument is then written back on every emission.
     */
    fun loadArticleDetail(articleId: String, forceLoad: Boolean) {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true, forceLoad = false) }
            // Retries up to twice on network errors before reporting a failure.
            articleDetailUseCase.loadArticleData(articleId, contentAccessCategoriesEnabled)
                .flowOn(Dispatchers.IO).retry(2) { it is IOException }
                .catch { error -> showError(error) }
                .onEach {
                    // Runs for each emission, so a flow that emits more than once overwrites the
                    // article state each time. Because catch comes before onEach, an exception
                    // thrown here is not turned into an error state.
                    updateArticleState(
                        article = it.articleDetail,
                        trackingEvents = it.trackingEvents,
                        payWallBundles = it.payWallBundles,
                        forceLoad = forceLoad,
                        images = it.images
                    )
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Adds a page of comments to the ones already held. On failure the stack trace is printed and
     * the comments state stays unchanged.
     */
    fun loadComments(articleId: String, commentLimit: Int, commentsCursor: String?) {
        viewModelScope.launch {
            articleDetailUseCase.loadComments(articleId, commentLimit, commentsCursor)
                .flowOn(Dispatchers.IO).catch { it.printStackTrace() }.onEach { state ->
                    uiState.update {
                        // The total, cursor and hasMore values come from the latest page,
                        // replacing the previous ones.
                        val totalComments = state.totalComments
                        val nextCursor = state.nextCursor
                        val hasMore = state.hasMore

                        val currentComments = it.commentsState?.comments.orEmpty()
                        // distinctBy keeps the first copy of each id. For example, held [a, b]
                        // plus a page of [b, c] gives [a, b, c], keeping the old b.
                        val allComments =
                            (currentComments + state.comments).distinctBy { comment -> comment.id }

                        it.copy(
                            commentsState = CommentsState(
                                totalComments = totalComments,
                                nextCursor = nextCursor,
                                hasMore = hasMore,
                                comments = allComments
                            ),
                        )
                    }
                }.launchIn(viewModelScope)
        }
    }

    /**
     * The flow's result is not read, and the comments state is not reloaded here.
     */
    fun postComment(articleId: String, text: String) {
        viewModelScope.launch {
            articleDetailUseCase.postComment(articleId, text)
                .flowOn(Dispatchers.IO).catch { it.printStackTrace() }.launchIn(viewModelScope)
        }
    }

    /**
     * As with postComment, only failures are logged, and the state is left untouched.
     */
    fun reportComment(commentId: String, revisionId: String) {
        viewModelScope.launch {
            articleDetailUseCase.reportComment(commentId, revisionId)
                .flowOn(Dispatchers.IO).catch { it.printStackTrace() }.launchIn(viewModelScope)
        }
    }

    fun logEvent(event: String) {
        feedbackService.sendEvent(event)
    }

    fun updateScrollState(scrollState: ArticleScrollState) {
        uiState.update { it.copy(scrollState = scrollState) }
    }

    fun setConsumed(consumed: Boolean) {
        uiState.update { it.copy(isAnalyticsConsumed = consumed) }
    }

    /**
     * A null argument leaves its field unchanged. Each non-null value is written in its own
     * update.
     */
    fun updateAdsReload(mayReloadAds: Boolean?, shouldReloadAds: Boolean?) {
        shouldReloadAds?.let { value ->
            uiState.update { it.copy(shouldReloadAds = value) }
        }
        mayReloadAds?.let { value ->
            uiState.update { it.copy(mayReloadAds = value) }
        }
    }

    fun updateLoginState(isLoggedIn: Boolean, username: String?) {
        uiState.update {
            it.copy(
                isLoggedIn = isLoggedIn,
                username = username
            )
        }
    }
}
