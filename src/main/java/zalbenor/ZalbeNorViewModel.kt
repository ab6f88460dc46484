/*
 * Keeps the screen state for a chosen content type and exposes it as a read-only StateFlow.
 * setSelectedType must run before loadData, or loading does nothing. loadData collects the
 * repository's content flow: it sets loading when collection starts, runs the repository work on
 * the IO dispatcher, and writes each emission along with the user's name and e-mail. A failure
 * clears loading and stores an error kind instead.
 */
package zalbenor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.AuthenticationService
import app.settings.dynamic.ZalbeNorRepository
import app.settings.dynamic.ZalbeNorRepositoryImpl
import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import error.screen.toErrorKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class ZalbeNorViewModel(private val authenticationService: AuthenticationService) : ViewModel() {

    /**
     * Written only through update inside this class, so readers of uiState can't change it.
     */
    private val _uiState: MutableStateFlow<ZalbeNorState> = MutableStateFlow(ZalbeNorState())
    val uiState: StateFlow<ZalbeNorState>
        get() = _uiState
    /**
     * Null until setSelectedType is called.
     */
    private var selectedType: ZalbeNorType? = null

    private val settingsRepository: ZalbeNorRepository = ZalbeNorRepositoryImpl()

    /**
     * userName and the e-mail address (userSubText) are read from authenticationService on every emission, so each content
     * update also picks up their current values.
     */
    private fun prepareDataViewAfterFetch(content: ZalbeNorContent) {
        // copy keeps any other state fields, while loading and any earlier error are cleared.
        _uiState.update {
            it.copy(
                content = content,
                userName = authenticationService.getUserName(),
                userSubText = authenticationService.getEmail(),
                isLoading = false,
                error = null
            )
        }
    }

    fun setSelectedType(selectedType: ZalbeNorType?) {
        this.selectedType = selectedType
    }

    fun loadData() {
        val type = selectedType ?: return
        // The outer launch only builds the flow, and launchIn starts its collection as a separate
        // job in viewModelScope.
        viewModelScope.launch {
            settingsRepository.getZalbeNorContent(type)
                .onStart {
                    // This runs upstream of flowOn, so it runs on the IO dispatcher, and update
                    // changes the state atomically.
                    _uiState.update { it.copy(isLoading = true) }
                }
                .flowOn(Dispatchers.IO)
                .onEach {
                    // This runs downstream of flowOn, on the collecting coroutine's context.
                    prepareDataViewAfterFetch(it)
                }
                .catch {
                    // catch handles failures from the repository, onStart and onEach, and after it
                    // the flow completes with no further content.
                    it.printStackTrace()
                    applyError(it)
                }
                .launchIn(viewModelScope)
        }
    }

    private fun applyError(throwable: Throwable) {
        // The content shown before the failure is kept; only loading and error change.
        _uiState.update { it.copy(isLoading = false, error = throwable.toErrorKind()) }
    }
}
