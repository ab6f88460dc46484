package selritia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.SelriTiaResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/** What the live blog shows: its moments, whether only the important ones, and the refresh button. */
data class SelriTiaUiState(
    val blog: SelriTiaResponse? = null,
    val importantOnly: Boolean = false,
    val isRefreshVisible: Boolean = false,
    val keepRefreshing: Boolean = false,
) {
    fun isImportantOnly(): Boolean = importantOnly
}

/**
 * The live blog of an article page: loads its moments, all or the important ones, pages on to
 * older ones, and while the blog is live asks the server whether newer moments came, which the
 * refresh button then loads.
 */
class SelriTiaViewModel internal constructor(private val selriTiaUseCase: SelriTiaUseCase) : ViewModel() {

    private val _uiState = MutableStateFlow(SelriTiaUiState())
    val uiState: StateFlow<SelriTiaUiState> = _uiState.asStateFlow()

    private var component: SelriTia? = null

    private var loadJob: Job? = null

    internal var type: SelriTiaType = SelriTiaType.NORMAL
        private set

    /** Takes the article's live blog; the same blog again changes nothing. */
    fun init(component: SelriTia) {
        if (this.component == component) return
        this.component = component
        type = if (component.selriTiaType == "football") SelriTiaType.FOOTBALL else SelriTiaType.NORMAL
        _uiState.value = SelriTiaUiState(keepRefreshing = component.isLive == true)
        loadUpdates(UpdateType.ALL_UPDATES)
    }

    internal fun loadUpdates(updateType: UpdateType) {
        val state = _uiState.value
        val url = when (updateType) {
            UpdateType.LOAD_MORE -> state.blog?.nextUrl ?: return
            else -> component?.url
        }
        // The refresh button keeps the filter that is on; the toggle sets it.
        val importantOnly = when (updateType) {
            UpdateType.ALL_UPDATES -> false
            UpdateType.IMPORTANT_UPDATES -> true
            UpdateType.LOAD_MORE, UpdateType.SELF_UPDATE -> state.importantOnly
        }
        loadJob?.cancel()
        loadJob = selriTiaUseCase.loadSelriTia(url)
            .onEach { page ->
                val moments = page.moments.orEmpty().filter { !importantOnly || it.isImportant == true }
                _uiState.update {
                    val shown = if (updateType == UpdateType.LOAD_MORE) it.blog?.moments.orEmpty() + moments else moments
                    it.copy(blog = page.copy(moments = shown), importantOnly = importantOnly, isRefreshVisible = false)
                }
            }
            .catch { }
            .launchIn(viewModelScope)
    }

    /** Asks whether the blog has newer moments; if so, the refresh button shows. */
    fun refresh() {
        val url = component?.url ?: return
        selriTiaUseCase.checkForSelriTiaUpdate("$url/update")
            .onEach { hasUpdate -> if (hasUpdate) _uiState.update { it.copy(isRefreshVisible = true) } }
            .catch { }
            .launchIn(viewModelScope)
    }
}
