/*
 * Loads push categories from local storage and tag settings from a repository, keeps both as
 * mutable in-memory state, and exposes copies through a StateFlow. Subscribe and unsubscribe calls
 * change the channel or tag objects in place, record the change, then republish. Category choices
 * are kept in selectedCategoryIds and tag changes in two pending lists. Nothing is sent while the
 * screen is open: on clearing, a worker request carries the selected category ids and a coroutine
 * sends the pending tag changes. The channel and tag calls act only on what loadPushChannels has
 * loaded, so it must run first.
 */
package com.pritefen.push

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.push.tagpush.TagPushResponse
import app.push.tagpush.PushChannelsListState
import app.push.tagpush.PushChannelsLocalStorage
import app.push.tagpush.updateExplainer
import app.push.tagpush2.TagPushRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import features.FeatureFlags
import work.multiprocess.WorkManagerHolder

class PushChannelViewModel(
    private val tagPushRepository: TagPushRepository,
    private val pushChannelsLocalStorage: PushChannelsLocalStorage,
    val context: Context,
) : ViewModel() {

    private val categoryPrefix = "Regio -"
    private val uiState = MutableStateFlow(PushChannelsListState())
    private var tagPushResponse: TagPushResponse? = null
    /**
     * Rebuilt on load from channels whose subscriptionState is true, then edited by subscribeTo
     * and unSubscribeTo; onCleared hands the whole list to the worker.
     */
    private var selectedCategoryIds = mutableListOf<String>()
    private var channels: List<Channels> = emptyList()
    /**
     * A toggle back cancels the earlier pending entry instead of adding an opposite one:
     * subscribeTag("a") then unSubscribeTag("a") leaves both lists empty, so nothing is sent for
     * "a".
     */
    private val pendingTagSubscriptions = mutableListOf<String>()
    private val pendingTagUnsubscriptions = mutableListOf<String>()

    /**
     * Region and news lists are not rebuilt here. They hold the same channel objects that are
     * changed in place; the state gets copies of the channels and tags, so that a change makes a
     * new state.
     */
    private fun publishState() {
        uiState.update {
            it.copy(
                allPushChannels = channels.map { channel -> channel.copy() },
                allTags = tagPushResponse?.snapshot()
            )
        }
    }

    /**
     * Deep-copies namespaces and tags so the published state never shares the tag objects that
     * subscribeTag and unSubscribeTag mutate; otherwise the old and new states would hold the same
     * changed objects and compare equal.
     */
    private fun TagPushResponse.snapshot() =
        copy(namespaces = namespaces.map { it.copy(tags = it.tags.map { tag -> tag.copy() }) })

    override fun onCleared() {
        val workRequest =
            PushSubscriptionWorker.buildRequest(selectedCategoryIds)
        WorkManagerHolder.getInstance(context).enqueue(workRequest)
        // GlobalScope is used because viewModelScope is cancelled once the view model is cleared,
        // so work launched there would not run.
        GlobalScope.launch {
            if (pendingTagSubscriptions.isNotEmpty() || pendingTagUnsubscriptions.isNotEmpty()) {
                tagPushRepository.updateTagSubscriptions(
                    subscribeTags = pendingTagSubscriptions,
                    unSubscribeTags = pendingTagUnsubscriptions
                )
            }
        }
        super.onCleared()
    }

    fun getUiState(): StateFlow<PushChannelsListState> {
        return uiState
    }

    fun loadPushChannels() {
        viewModelScope.launch {
            try {
                // A second call after a load that found channels returns here; if storage returned
                // no channels, every call loads again.
                if (uiState.value.allPushChannels.isNotEmpty()) return@launch
                val channelList = pushChannelsLocalStorage.getUserChannelsSubscription()
                val channelExplainerText =
                    FeatureFlags.getString("SMART_AUDIENCE_PUSH_CATEGORY_ID", "")
                updateExplainer(
                    data = channelList,
                    weatherChannelID = channelExplainerText,
                    explainerTranslation = context.getString(R.string.personal_push_explain)
                )
                channels = channelList

                // Pre-select categories where subscriptionState = true
                selectedCategoryIds = channelList.filter { it.subscriptionState }.map { it.categoryId }.toMutableList()

                // If this throws, channels and selectedCategoryIds are already set but the state
                // keeps no channels, so the error flag shows and the next call retries.
                tagPushResponse = tagPushRepository.getTagPushSettings()

                // Channels are split on whether the name contains the "Regio -" prefix anywhere,
                // not only at the start.
                val newsChannelList = channelList.filter { !it.categoryName.contains(categoryPrefix) }
                val regionChannelList = channelList.filter { it.categoryName.contains(categoryPrefix) }
                uiState.update {
                    it.copy(allPushChannels = channelList.map { channel -> channel.copy() }, regionPushChannels = regionChannelList, newsPushChannels = newsChannelList, allTags = tagPushResponse?.snapshot(), error = false)
                }
            } catch (ex: Exception)
            {
                uiState.update { it.copy(error = true) }
            }

        }
    }

    fun getFeaturedChannels(): List<Channels> {
        // The match checks whether this one joined string contains the channel name, so "Infos"
        // matches, and so would a shorter name such as "Foot".
        val featuredNewsCategories = "Actualités pour vous,Infos,People,Football"

        return channels.filter { channel ->
            featuredNewsCategories.contains(
                channel.categoryName,
                ignoreCase = true
            )
        }
    }

    fun getRegionChannels(): List<Channels> {
        return channels
            .filter { it.categoryName.contains(categoryPrefix) }
            .take(3)
    }

    fun selectNamespace(namespaceId: String) {
        // Before loading, or for an unknown id, the selected namespace is left unchanged.
        val selected = tagPushResponse?.namespaces?.find { it.namespaceId == namespaceId }
        if (selected != null) {
            uiState.update {
                it.copy(selectedNamespace = selected)
            }
        }
    }

    fun subscribeTag(tagId: String) {
        viewModelScope.launch {
            if (pendingTagUnsubscriptions.contains(tagId)) {
                //if the tag was already subscribed and to be unsubscribed, we don't need to do anything, just remove it from the unsubscribe list
                pendingTagUnsubscriptions.remove(tagId)
            } else {
                pendingTagSubscriptions.add(tagId)
            }
            // Update local state immediately
            tagPushResponse?.namespaces?.forEach { namespace ->
                val tag = namespace.tags.find { it.tagId == tagId }
                if (tag != null) {
                    tag.isFollowed = true
                }
            }
            publishState()
        }
    }

    fun subscribeTo(categoryID: String) {
        viewModelScope.launch {
            // The id is appended without checking whether it is already present.
            selectedCategoryIds.add(categoryID)
            val channel = channels.find { it.categoryId == categoryID }
            if (channel != null) {
                channel.subscriptionState = true
            }
            publishState()
        }
    }

    fun unSubscribeTag(tagId: String) {
        viewModelScope.launch {
            if (pendingTagSubscriptions.contains(tagId)) {
                //if the tag was already unsubscribed, we don't need to do anything, just remove it from the subscribe list
                pendingTagSubscriptions.remove(tagId)
            } else {
                pendingTagUnsubscriptions.add(tagId)
            }
            // Update local state immediately
            tagPushResponse?.namespaces?.forEach { namespace ->
                val tag = namespace.tags.find { it.tagId == tagId }
                if (tag != null) {
                    tag.isFollowed = false
                }
            }
            publishState()
        }
    }

    fun unSubscribeTo(categoryID: String) {
        viewModelScope.launch {
            // Removes only the first matching occurrence of the id.
            selectedCategoryIds.remove(categoryID)
            val channel = channels.find { it.categoryId == categoryID }
            if (channel != null) {
                channel.subscriptionState = false
            }
            publishState()
        }
    }
}
