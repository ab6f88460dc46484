/*
 * Holds the read-later screen's UI state: the loaded items and flags for loading, errors, login
 * and changes.
 */
package readlater.articles

import com.zenvafen.core.model.data.ReadLaterItem
import error.screen.ErrorKind

/**
 * Every field has a default, so ReadLaterState() is the empty, not-loading, error-free state.
 */
data class ReadLaterState(
    val isStored: Boolean = false,
    val isAdded: Boolean = false,
    val isChanged: Boolean = false,
    val readLaterContent: List<ReadLaterItem> = emptyList(),
    val launched: Boolean = false,
    val loading: Boolean = false,
    val isError: Boolean = false,
    val error: ErrorKind? = null,
    val isUserLoggedIn: Boolean = false,
)
