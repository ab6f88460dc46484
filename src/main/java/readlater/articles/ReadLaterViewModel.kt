package readlater.articles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.AuthenticationService
import com.pritefen.dynamicconfig.DynamicConfigUtils
import error.screen.toErrorKind
import com.pritefen.extension.isEnabled
import app.readlater.MyListEvent
import mylist.ItemType
import app.readlater.MyListTracker
import com.zenvafen.core.model.data.ReadLaterItem
import snackbar.SnackbarDispatcher
import snackbar.SnackbarMessageType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the Read Later articles feature.
 * Orchestrates data flow between the repository and UI layer,
 * manages loading states and user interactions.
 */
class ReadLaterViewModel(
    private val readLaterRepository: ReadLaterRepository,
    private val authenticationService: AuthenticationService,
) : ViewModel() {
    private val uiState = MutableStateFlow(ReadLaterState())
    private var loginStateJob: Job? = null

    val state: StateFlow<ReadLaterState> = uiState
    fun getArticleIds(): List<String> = readLaterRepository.getSavedArticleIds()

    private fun handleLoadSuccess(result: Result<List<ReadLaterItem>>) {
        result
            .getOrNull()
            ?.let { items ->
                uiState.update { it.copy(readLaterContent = items, loading = false, isError = false, error = null) }
            }
    }

    private fun handleLoadFailure(result: Result<List<ReadLaterItem>>) {
        val errorKind = result.exceptionOrNull()?.toErrorKind()
        uiState.update { it.copy(loading = false, isError = true, error = errorKind) }
    }

    private fun isLoginRequired(): Boolean =
        DynamicConfigUtils
            .getStringOrDefault(arrayOf("FEATURE_READ_LATER_WITH_LOGIN"), "disabled")
            .isEnabled()

    private fun subscribeToLoginState() {
        // A missing config value falls back to "disabled", and then the user counts as logged in
        // without consulting authentication.
        if (!isLoginRequired()) {
            uiState.update { it.copy(isUserLoggedIn = true) }
        } else {
            loginStateJob?.cancel()
            loginStateJob = authenticationService
                .isLoggedInFlow()
                .onEach { isLoggedIn ->
                    uiState.update { it.copy(isUserLoggedIn = isLoggedIn) }
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Loads the list of article IDs saved to "Read Later".
     * Updates [uiState] with results or error.
     */
    fun loadReadLaterArticles() {
        viewModelScope.launch {
            uiState.update { it.copy(launched = true, loading = true) }
            val result = readLaterRepository.getReadLaterArticles()
            // Result is always either success or failure, so exactly one branch runs.
            when {
                result.isSuccess -> handleLoadSuccess(result)
                result.isFailure -> handleLoadFailure(result)
            }
        }
        // Runs right after the load is launched, not after it finishes, so login state can arrive
        // before the article IDs.
        subscribeToLoginState()
    }

    /**
     * Marks the article with the given [articleId] as read.
     */
    fun markArticleAsRead(articleId: String) {
        viewModelScope.launch {
            readLaterRepository.markArticleAsRead(articleId)
        }
    }

    /**
     * Removes an article by its [articleId] from the "Read Later" list,
     * shows a confirmation and tracks the removal.
     */
    fun removeArticleFromReadLater(articleId: String) {
        viewModelScope.launch {
            readLaterRepository.removeArticleFromReadLater(articleId)
            // The snackbar and tracking run only after the removal call returns; if it throws,
            // neither happens.
            SnackbarDispatcher.getInstance().onSnackbarMessage(SnackbarMessageType.ReadLater.ArticleRemoved)
            MyListTracker.trackListEvent(MyListEvent.REMOVE, articleId, ItemType.ARTICLE)
        }
    }

    /**
     * Loads the current state of whether an article is saved, given its [articleId].
     */
    fun checkReadLaterState(articleId: String) {
        // Cleared synchronously, before the lookup starts, so a previous "newly saved" flag is not
        // shown while the check is pending.
        uiState.update { it.copy(isAdded = false) }
        viewModelScope.launch {
            val isInReadLater = readLaterRepository.isArticleInReadLater(articleId)
            uiState.update { it.copy(isStored = isInReadLater, isAdded = false) }
        }
    }

    /**
     * Toggles the "Read Later" state for the given [articleId].
     * If already saved, it removes it; if not saved, saves it.
     * Then updates [uiState] to reflect the new saved state.
     */
    fun toggleReadLaterState(articleId: String) {
        viewModelScope.launch {
            // The decision reads the stored state from the repository rather than uiState, so a
            // toggle acts on what is saved even if uiState is stale or not yet checked.
            val isSavedBefore = readLaterRepository.isArticleInReadLater(articleId)
            if (!isSavedBefore) {
                readLaterRepository.saveArticleToReadLater(articleId)
                MyListTracker.trackListEvent(MyListEvent.ADD, articleId, ItemType.ARTICLE)
            } else {
                readLaterRepository.removeArticleFromReadLater(articleId)
                MyListTracker.trackListEvent(MyListEvent.REMOVE, articleId, ItemType.ARTICLE)
            }
            // The new state is derived as the inverse of the earlier read, not read back from the
            // repository; isAdded is true only when this toggle added the article.
            uiState.update {
                it.copy(isStored = !isSavedBefore, isAdded = !isSavedBefore, isChanged = true)
            }
        }
    }
}
