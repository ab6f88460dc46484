package telvibex

import app.push.tagpush.PushChannelsLocalStorage
import com.pritefen.push.Channels
import features.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The push categories of the suggestion block: the ids that the user follows, the configured
 * categories that he doesn't follow yet (less those whose names the page excludes and the
 * smart-audience category) and the smart-audience category (remote config
 * SMART_AUDIENCE_PUSH_CATEGORY_ID), if configured.
 */
class TelviBexUseCase(private val localStorage: PushChannelsLocalStorage = PushChannelsLocalStorage()) {

    fun loadSuggestions(sectionKey: String?, excludedNames: List<String>?): Flow<Triple<List<String>, List<Channels>, Channels?>> = flow {
        val channels = localStorage.getUserChannelsSubscription()
        val smartAudienceId = FeatureFlags.getString("SMART_AUDIENCE_PUSH_CATEGORY_ID", "")
        val suggested = channels.filter {
            !it.subscriptionState && it.categoryId != smartAudienceId && excludedNames?.contains(it.categoryName) != true
        }
        emit(Triple(channels.filter { it.subscriptionState }.map { it.categoryId }, suggested, channels.firstOrNull { it.categoryId == smartAudienceId }))
    }
}
