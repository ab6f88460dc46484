package supermenu2

import com.dallania.module.network.model.SuperMenuBasic
import error.screen.ErrorKind

/**
 * UI-facing state for the SuperMenu screen.
 */
data class SuperMenuState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    // Holds super menu data.
    val superMenuData: List<SuperMenuBasic?>? = emptyList(),
    val userName: String? = null,
    val userEmail: String? = null,
    val isUserLoggedIn: Boolean = false,
    val error: ErrorKind? = null
) {
    /** Returns this state unchanged. */
    fun toSnapshot(): SuperMenuState = this
}
