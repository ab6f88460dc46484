/*
 * Holds one article section's UI state as a StateFlow of SectionState and changes it only through
 * copy-based updates. loadSectionFeed collects the use case's feed: it marks loading at start,
 * folds each bundle into the state through applyBundle, and records a failure through setError.
 * refreshRegionPromotion fills the region promotion block the same way. Callers set progress,
 * consumed and teaser flags between loads, and each new bundle resets them.
 */
package app.article.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackingMapper
import app.article.section.data.SectionBundle
import app.article.section.data.SectionRepository
import app.content.SnapshotDao
import error.screen.toErrorKind
import app.main.MainViewModel.MainState
import app.refresh.AppRefreshHandler
import app.teaser.regionpromotion.RegionPromotion
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dallania.module.network.model.TeaserInfo
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.region.Region
import feed.SectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlin.math.max

class SectionViewModel(private val sectionRepository: SectionRepository,
                       private val sectionDataUseCase: SectionDataUseCase,
                       private val sectionTheme: StateFlow<MainState>?,
                       private val appRefreshHandler: AppRefreshHandler = AppRefreshHandler(),
                       private val pillClicksDao: SnapshotDao?,
                       private val trackException: Boolean) : ViewModel() {

    private val _uiState = MutableStateFlow(SectionState())

    private val _themeState: StateFlow<MainState>? = sectionTheme

    /**
     * This set is kept outside _uiState, so changing it emits nothing to uiState collectors.
     */
    private val trackedArticles = mutableSetOf<TeaserInfo>()

    /**
     * Duplicates collapse by TeaserInfo equality: adding a and b while the set holds b leaves a
     * and b once each.
     */
    fun addTrackedArticles(articleIds: List<TeaserInfo>) {
        val elements = articleIds.union(trackedArticles)
        trackedArticles.addAll(elements)
        if (elements.isNotEmpty()) "\n" + elements.joinToString("\n")
    }

    fun clearTrackedArticles() {
        trackedArticles.clear()
    }

    fun getSectionItems(): List<String> {
        return sectionRepository.getItems()
    }

    val uiState: StateFlow<SectionState> = _uiState

    /**
     * Returns the live set, not a copy, so changes a caller makes show up in this ViewModel.
     */
    fun getTrackedArticles(): MutableSet<TeaserInfo> {
        return trackedArticles
    }

    val themeState: StateFlow<MainState>? = _themeState


    /**
     * Progress only grows. From 40, a call with 30 keeps 40 and a call with 70 sets 70. Values
     * above 100 are dropped, and applyBundle resets progress to 0.
     */
    fun updateProgress(percentage: Int) {
        if (percentage > 100) {
            return
        }
        _uiState.update { previousState ->
            previousState.copy(
                progress = max(previousState.progress, percentage)
            )
        }
    }

    fun setConsumedState(consumed: Boolean) {
        _uiState.update { previousState ->
            previousState.copy(
                consumed = consumed
            )
        }
    }

    /**
     * Only a second list with exactly one entry is replaced: ("x", ["a"]) becomes ("x", repository
     * items), while empty or longer lists pass through unchanged.
     */
    fun withDefaultItems(pair: Pair<String, List<String>>): Pair<String, List<String>> {
        return if (pair.second.size == 1) pair.first to getSectionItems() else pair
    }

    fun loadSectionIfAllowed(sectionKey: String) {
        // Loads only when the refresh handler allows it
        if (appRefreshHandler.shouldRefresh()) {
            loadSectionFeed(sectionKey)
        }
    }

    fun refreshRegionPromotion(region: Region?) {
        val key = region?.key ?: DynamicConfigUtils.getStringOrDefault(arrayOf("DEFAULT_REGION_KEY"), "")
        sectionRepository.getRegionPromotion(key)
            .catch {
                it.printStackTrace()
            }
            .onEach {
                val articleList = it.articleList
                val ticker = it.ticker
                val tickerAction = ticker?.action
                val tickerArticles = ticker?.articles
                // Replaces the whole promotion block. A missing article list becomes empty, while
                // the ticker fields may stay null.
                _uiState.update { previousState ->
                    previousState.copy(
                        regionPromotion = RegionPromotion(
                            articles = articleList.orEmpty(),
                            tickerList = tickerArticles,
                            tickerActionButton = tickerAction,
                            region = region
                        )
                    )
                }
            }.launchIn(viewModelScope)
    }

    fun loadSectionFeed(sectionName: String) {
        sectionDataUseCase.getSectionFeed(sectionName)
            .onStart {
                // Runs before the first emission, so the UI shows loading while the use case
                // works.
                _uiState.update { previousState ->
                    previousState.copy(
                        isLoading = true
                    )
                }
            }
            .onEach { sectionBundle ->
                applyBundle(sectionBundle)
            }
            .catch {
                // Because it comes after onEach, this catch also receives failures thrown while a
                // bundle is applied. Once it runs the flow completes, and no further bundles
                // arrive.
                if (trackException) {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                it.printStackTrace()
                setError(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * A successful bundle clears any error and resets consumed, teaserFlag and progress to false,
     * false and 0.
     */
    private fun applyBundle(bundle: SectionBundle) {
        _uiState.update { previousState ->
            previousState.copy(
                isLoading = false,
                isRefreshing = false,
                hasError = false,
                errorKind = null,
                sectionTitle = bundle.sectionTitle,
                teasers = bundle.teasers,
                consumed = false,
                pillItems = bundle.pillItems,
                teaserFlag = false,
                trackedArticles = withRefreshFlag(bundle.sectionTracking),
                progress = 0,
            )
        }
    }

    /**
     * Keeps the previous title, teasers and pills, so earlier content stays in the state beside
     * the error flag.
     */
    private fun setError(exception: Throwable) {
        _uiState.update { previousState ->
            previousState.copy(
                isLoading = false,
                isRefreshing = false,
                hasError = true,
                errorKind = exception.toErrorKind(),
            )
        }
    }

    /**
     * Each entry goes through TrackingMapper, and a null result becomes an empty map, so the
     * output has the input's length. Inside map the list is never empty, so every mapped entry
     * gets true.
     */
    private fun withRefreshFlag(
        sectionTracking: List<Map<String, Any?>>
    ): List<Map<String, Any?>> {
        return sectionTracking.map {
            TrackingMapper.toTrackingMap(it)?.toMutableMap().apply {
                this?.set("advertisement_refresh", sectionTracking.isNotEmpty())
            } ?: mapOf()
        }
    }

    fun setTeaserFlag(consumed: Boolean) {
        _uiState.update { previousState ->
            previousState.copy(
                teaserFlag = consumed
            )
        }
    }
}
