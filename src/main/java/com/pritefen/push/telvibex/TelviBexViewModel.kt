/*
 * Holds the state for the notification-category suggestions screen and turns user toggles into
 * subscription requests. loadTelviBex fills the state from the use case's flow. subscribeTo and
 * unSubscribeTo change the id list in that state, log an analytics event, and then build a request
 * from the new ids. All work runs in viewModelScope and stops when the view model is cleared.
 */
package com.pritefen.push.telvibex

import analytics.EventTracker
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritefen.push.PushSubscriptionWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import m8.c_2
import suggestions.NotificationSuggestionsUiState
import suggestions.NotificationSuggestionsUseCase

class TelviBexViewModel(
    private val useCase: NotificationSuggestionsUseCase,
    val context: Context
) : ViewModel() {

    private val uiState = MutableStateFlow(NotificationSuggestionsUiState())
    /**
     * Callers get a read-only view. Only this class writes to the state.
     */
    fun getUiState(): StateFlow<NotificationSuggestionsUiState> = uiState

    fun loadTelviBex(
        categoryId: String?
    ) {
        // Each call starts another collector and does not cancel earlier ones.
        viewModelScope.launch {
            useCase
                .getSuggestions(categoryId)
                .collect(SuggestionsCollector(uiState))
        }
    }

    fun subscribeTo(
        categoryID: String
    ) {
        viewModelScope.launch {
            val categories = uiState.value.categoryIds
            // The list is copied so the current state's list is never changed in place. For
            // example, ["a"] plus "b" gives ["a", "b"].
            val updatedCategories = categories.toMutableList()
            updatedCategories.add(categoryID)

            uiState.update {
                it.copy(categoryIds = updatedCategories)
            }

            // The name comes from channels. If no channel matches the id, the event title is null.
            val category = uiState.value.channels.find { it.categoryId == categoryID }
            logCategoryEvent("turn_on", category?.categoryName)
            updateCategories()
        }

    }

    fun unSubscribeTo(
        categoryID: String
    ) {
        viewModelScope.launch {
            val categories = uiState.value.categoryIds
            val updatedCategories = categories.toMutableList()
            // remove deletes only the first match. An id that is not in the list leaves it
            // unchanged.
            updatedCategories.remove(categoryID)

            uiState.update {
                it.copy(categoryIds = updatedCategories)
            }

            val category = uiState.value.channels.find { it.categoryId == categoryID }

            logCategoryEvent("turn_off", category?.categoryName)
            updateCategories()
        }
    }

    private fun logCategoryEvent(action: String, title: String?) {
        EventTracker.shared.logEvent(
            hashMapOf(
                "type" to "pushCategories",
                "element" to "button",
                "action" to action,
                "title" to title
            )
        )
    }

    /**
     * This runs in its own coroutine and reads categoryIds when it runs, so the request carries
     * the list as it stands at that moment.
     */
    private fun updateCategories() {
        viewModelScope.launch {
            val ids = uiState.value.categoryIds
            val request = PushSubscriptionWorker.buildRequest(ids)

            c_2
                .b(context)
                .a(request)
        }
    }
}
