/*
 * Backs a block that suggests push channels and tags, fills it from a suggestions flow and shows
 * it in pages that grow. loadTelviBex collects suggestions from the use case, drops tags the user
 * already follows and writes the first page, plus the full lists, into the shared state flow.
 * increaseVisibleLimit then re-slices those stored full lists. Channel subscribe and unsubscribe
 * edit the category id list in state and then enqueue a background work request carrying that
 * list, while tag changes go straight to the tag use case. pageType is set only by loadTelviBex,
 * so subscribe events sent before any load report it as null.
 */
package telvibex

import app.analytics.Analytics2
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritefen.push.tagpush.TagPushTag
import com.pritefen.push.PushSubscriptionWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.push.tagpush2.TagPushNamespace
import app.push.tagpush2.TagPushUseCase
import work.multiprocess.WorkManagerHolder

class TelviBexViewModel(
    private val telviBexUseCase: TelviBexUseCase,
    private val tagPushUseCase: TagPushUseCase,
    val context: Context,
) : ViewModel() {
    private val state = MutableStateFlow(
        TelviBexState()
    )
    val stateFlow: StateFlow<TelviBexState> = state

    private var pageType: String? = null
    /**
     * Page size that channels and tags are each cut to; it starts at 6 and grows by 7 per call,
     * giving 6, 13, 20.
     */
    private var visibleLimit = 6

    private fun trackSuggestionBlock(pageType: String?) {
        Analytics2.trackEvent(
            "push_subscribe_via_suggestion_block",
            mapOf("type" to "pushCategories", "pageType" to pageType),
        )
    }

    private fun trackCategoryActionEvent(action: String, title: String?) {
        Analytics2.trackInteraction(
            mapOf(
                "type" to "pushCategories",
                "element" to "button",
                "action" to action,
                "title" to title,
            )
        )
    }

    /**
     * Reads categoryIds when the coroutine runs, so callers update state first; the worker
     * receives the whole list, not just the change.
     */
    private fun updateCategories() = viewModelScope.launch {
        val categoryIds = state.value.categoryIds
        val workRequest = PushSubscriptionWorker.buildRequest(categoryIds)
        val workManager = WorkManagerHolder.getInstance(context)
        workManager.enqueue(workRequest)
    }

    fun loadTelviBex(sectionKey: String?, channelNames: List<String>?, tagsList: List<TagPushTag>?) {
        viewModelScope.launch {

            // Only tags the user is not subscribed to yet are suggested
            val filterSubscribedTags : MutableList<TagPushTag>? = tagsList?.filter {
                !tagPushUseCase.isTagSubscribed(it.tagId)
            }?.toMutableList()
            telviBexUseCase.loadSuggestions(sectionKey, channelNames)
                .collect {
                    // Counts channels plus unsubscribed tags against the limit: with 4 channels
                    // and 3 tags, 7 > 6, so hasMore is true.
                    val hasMore = it.second.size+ (filterSubscribedTags?.size ?: 0) > visibleLimit
                    // Tags are only shown when the channels alone do not exceed the limit
                    val filteredTags =
                        if (it.second.size > visibleLimit || filterSubscribedTags == null) {
                            emptyList()
                        } else {
                            filterSubscribedTags.take(visibleLimit)
                        }
                    state.update { old ->
                        old.copy(
                            categoryIds = it.first,
                            channels = it.second.take(visibleLimit),
                            allChannels = it.second,
                            tags = filteredTags,
                            allTags = filterSubscribedTags ?: listOf(),
                            channel = it.third,
                            hasMore = hasMore,
                        )
                    }
                }
        }
        // This runs right after the launch call returns, so a null sectionKey records "article"
        // and any other value records "section".
        pageType = if (sectionKey == null) "article" else "section"
    }

    fun increaseVisibleLimit() {
        visibleLimit += 7
        state.update { old ->
            old.copy(
                channels = old.allChannels.take(visibleLimit),
                tags = if (old.allChannels.size > visibleLimit) emptyList() else old.allTags.take(visibleLimit),
                hasMore = (old.allChannels.size +old.allTags.size) > visibleLimit
            )
        }
    }

    fun subscribeToChannel(categoryID: String) {
        viewModelScope.launch {
            // Works on a copy of the list, so the new list reaches the flow only through the
            // update below.
            val categoryIds = state.value.categoryIds.toMutableList()
            categoryIds.add(categoryID)
            state.update { it.copy(categoryIds = categoryIds) }
            // The name is looked up only for analytics and is null if the id is not among the
            // loaded channels.
            val channel = state.value.allChannels.firstOrNull { it.categoryId == categoryID }
            trackCategoryActionEvent("turn_on", channel?.categoryName)
            trackSuggestionBlock(pageType)
            updateCategories()
        }
    }

    fun subscribeToTag(urn: String){
        viewModelScope.launch {
            // Tag subscriptions always use the REGION namespace and leave both the state and the
            // work queue untouched.
            tagPushUseCase.setTagNamespaceSubscribed(TagPushNamespace.REGION, urn)
            trackCategoryActionEvent("turn_on", urn)
            trackSuggestionBlock(pageType)
        }
    }

    fun unsubscribeFromChannel(categoryID: String) {
        viewModelScope.launch {
            val categoryIds = state.value.categoryIds.toMutableList()
            // remove drops only the first matching id and leaves the list unchanged if the id is
            // absent.
            categoryIds.remove(categoryID)
            state.update { it.copy(categoryIds = categoryIds) }
            val channel = state.value.allChannels.firstOrNull { it.categoryId == categoryID }
            trackCategoryActionEvent("turn_off", channel?.categoryName)
            updateCategories()
        }
    }

    fun unsubscribeFromTag(urn: String) {
        viewModelScope.launch {
            // Unsubscribing from a tag sends only the turn_off interaction event, with no
            // suggestion-block event.
            tagPushUseCase.unsubscribeTag(urn)
            trackCategoryActionEvent("turn_off", urn)
        }
    }
}
