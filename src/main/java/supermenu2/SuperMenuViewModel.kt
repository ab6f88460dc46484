/*
 * Keeps the super menu screen state in one MutableStateFlow that three separate sources write to:
 * the authentication info flow and the login state flow, both collected from init on the IO
 * dispatcher, and the super menu flow that loadSuperMenuData starts on demand. Every write copies
 * the current state and changes only that source's own fields, so the other sources' values are
 * kept. uiState exposes that state to observers. A companion helper builds a day/month label.
 */
package supermenu2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.AuthenticationService
import com.dpg.auth.authentication.AuthenticationInfo
import com.dallania.module.network.model.SuperMenuBasic
import error.screen.toErrorKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SuperMenuViewModel(
    private val superMenuUseCase: SuperMenuFlowSource,
    private val authenticationService: AuthenticationService
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        SuperMenuState(
            isLoading = true
        )
    )

    /**
     * Shared eagerly in viewModelScope, so collection starts when the view model is built rather
     * than when the first observer subscribes.
     */
    val uiState: StateFlow<SuperMenuState> = mutableState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = mutableState.value.toSnapshot()
    )

    /**
     * Both collections run in their own coroutines for the life of viewModelScope, so their
     * emissions may arrive in any order.
     */
    init {
        collectUserName()
        collectUserLoginState()
    }

    private fun collectUserLoginState() {
        viewModelScope.launch(Dispatchers.IO) {
            authenticationService.isLoggedInFlow().collect(LoginStateCollector())
        }
    }

    private fun collectUserName() {
        viewModelScope.launch(Dispatchers.IO) {
            authenticationService.getAuthenticationInfoFlow().collect(UserInfoCollector())
        }
    }

    @Suppress("detekt.TooGenericExceptionCaught")
    fun loadSuperMenuData() {
        // onStart sets isLoading before the first list arrives. catch handles only errors from the
        // upstream flow, and that collection then ends.
        superMenuUseCase.getSuperMenus()
            .onStart {
                mutableState.update {
                    it.copy(isLoading = true)
                }
            }
            .onEach(::setSuperMenuItems)
            .catch { setError(it) }
            .launchIn(viewModelScope)
    }

    /**
     * A successful list clears any earlier error flag and kind.
     */
    private fun setSuperMenuItems(result: List<SuperMenuBasic?>) {
        mutableState.update {
            it.copy(
                isLoading = false,
                isError = false,
                superMenuData = result,
                error = null,
            )
        }
    }

    /**
     * Any superMenuData from an earlier success is left in place next to the error.
     */
    private fun setError(result: Throwable) {
        val kind = result.toErrorKind()
        mutableState.update {
            it.copy(
                isLoading = false,
                isError = true,
                error = kind,
            )
        }
    }

    /**
     * Writes only userName and userEmail. A null info clears both.
     */
    private inner class UserInfoCollector : FlowCollector<AuthenticationInfo?> {
        override suspend fun emit(value: AuthenticationInfo?) {
            updateUserInfo(value)
        }
        private suspend fun updateUserInfo(authenticationInfo: AuthenticationInfo?) {
            mutableState.update {
                it.copy(
                    userName = authenticationInfo?.name,
                    userEmail = authenticationInfo?.email
                )
            }
        }
    }

    /**
     * Writes only isUserLoggedIn.
     */
    private inner class LoginStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updateLoggedIn(value)
        }
        private suspend fun updateLoggedIn(value: Boolean) {
            mutableState.update {
                it.copy(
                    isUserLoggedIn = value
                )
            }
        }
    }

    companion object {
        /**
         * A Sunday, or any hour from 0 to 4, takes the previous day. For example, 03:00 on the
         * 13th gives the 12th's label, and a Sunday at 14:00 gives Saturday's. The result is
         * formatted as a two-digit day and month.
         */
        fun getTodayDateLabel(): String {
            val formatter = DateTimeFormatter.ofPattern("dd/MM")

            return LocalDateTime.now().run {
                // On Sundays and before 5 o'clock the previous day's date is used.
                if (dayOfWeek == DayOfWeek.SUNDAY || hour < 5) {
                    this.minusDays(1)
                } else {
                    this
                }
            }.format(formatter)
        }
    }
}
