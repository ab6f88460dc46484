/*
 * Builds one bookmarks screen state by merging two streams collected from init in viewModelScope.
 * The login stream sets the login-required flag and starts a bookmark load, and the provider
 * stream stores the latest list state. The UI reads the result and asks for removals through the
 * public methods.
 */
package app.podcast.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.AuthenticationService
import remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider

class PodcastsBookmarksViewModel(
    private val remoteConfig: RemoteConfig,
    private val authenticationService: AuthenticationService,
) : ViewModel() {

    /**
     * Both collectors write here with update, copying only their own field, so an emission from
     * one stream keeps the other's latest value.
     */
    private val bookmarksState: MutableStateFlow<PodcastsBookmarksState> = MutableStateFlow(PodcastsBookmarksState())

    init {
        subscribeToLoginState()
        subscribeToPodcastState()
    }

    private fun subscribeToLoginState() {
        // A login is required only when logged out and the flag is enabled. Logged out with the
        // flag on gives true, and logged in gives false whatever the flag says.
        authenticationService.isLoggedInFlow()
            .onEach { loggedIn ->
                val isLoginRequired = loggedIn.not() &&
                    remoteConfig.isEnabled(REMOTE_FEATURE_FLAG_LISTEN_LATER_WITH_LOGIN, DISABLED)
                bookmarksState.update { state ->
                    state.copy(isLoginRequired = isLoginRequired)
                }

                if (loggedIn) {
                    // Runs on every true emission, so a repeated true asks the provider to load
                    // again.
                    MCDPGPodcastBookmarkProvider.instance.loadBookmarks()
                }
            }.launchIn(viewModelScope)
    }

    private fun subscribeToPodcastState() {
        MCDPGPodcastBookmarkProvider.instance
            .bookmarksFlow
            .onEach { updatedState ->
                bookmarksState.update { state ->
                    state.copy(bookmarkState = updatedState)
                }
            }
            .launchIn(viewModelScope)
    }

    fun getBookmarksState(): StateFlow<PodcastsBookmarksState> = bookmarksState

    /**
     * Leaves bookmarksState untouched. The screen changes only if bookmarksFlow emits afterwards.
     */
    fun removePodcastFromList(podcastId: String) {
        viewModelScope.launch {
            MCDPGPodcastBookmarkProvider.instance.remove(podcastId)
        }
    }

    companion object {
        private const val REMOTE_FEATURE_FLAG_LISTEN_LATER_WITH_LOGIN = "FEATURE_LISTEN_LATER_WITH_LOGIN"
        private const val DISABLED = "disabled"
    }
}
