/*
 * Writes each emitted pair of subscribed category ids and available channels into the shared
 * suggestions UI state, leaving its other fields as they were.
 */
package com.pritefen.push.telvibex

import com.pritefen.push.Channels
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import suggestions.NotificationSuggestionsUiState

internal class SuggestionsCollector(
    private val uiState: MutableStateFlow<NotificationSuggestionsUiState>
) : FlowCollector<Pair<List<String>, List<Channels>>> {
    override suspend fun emit(value: Pair<List<String>, List<Channels>>) {
        // update retries the copy when another writer changes the state first, so neither change
        // is lost.
        uiState.update {
            it.copy(
                categoryIds = value.first,
                channels = value.second
            )
        }
    }
}
