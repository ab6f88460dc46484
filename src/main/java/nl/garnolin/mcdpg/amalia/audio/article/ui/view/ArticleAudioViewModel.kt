/*
 * Connects one article's audio player to Compose UI. A player is obtained for the given metadata,
 * and an init coroutine copies every state the player emits into snapshot state that getState
 * reads. The click and retry methods forward to that player.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayer
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayerProvider

internal class ArticleAudioViewModel(
    itemMetadata: MCDPGArticleAudioMetadata,
    articleAudioPlayerProvider: MCDPGArticleAudioPlayerProvider,
) : ViewModel() {

    private val articleAudioPlayer: MCDPGArticleAudioPlayer = articleAudioPlayerProvider.get(itemMetadata)

    /**
     * Holds Loading until the player's state flow emits its first value.
     */
    private val stateHolder = mutableStateOf<MCDPGArticleAudioState>(MCDPGArticleAudioState.Loading)

    init {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it ends when the ViewModel is cleared, just
            // before the player is disposed.
            articleAudioPlayer.state.collect {
                setState(it)
            }
        }
    }

    //region Getters & Setters
    private fun setState(state: MCDPGArticleAudioState) {
        stateHolder.value = state
    }

    fun getState(): MCDPGArticleAudioState {
        // Because this reads snapshot state, a caller reading it during composition recomposes on
        // each new player state.
        return stateHolder.value
    }
    //endregion

    override fun onCleared() {
        articleAudioPlayer.dispose()
    }

    fun onPauseClick() {
        articleAudioPlayer.pause()
    }

    fun onPlayClick() {
        articleAudioPlayer.play()
    }

    fun retryFetch() {
        articleAudioPlayer.retryFetch()
    }
}
