/*
 * Keeps the user's push channel subscription in step between local storage and the remote push
 * channels API. Category and subscription reads come only from local storage. Each write wraps
 * deviceIdFlow in a small flow that turns the one advertising id it emits into a PushChannelsBody,
 * which SubscriptionSender then posts. storeUserSubscription saves locally only after the post
 * succeeds. reSendUserSubscription replays the saved ids with a new token.
 */
package app.push.tagpush

import android.content.Context
import app.di.network.ApiServiceProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.push.CategoryId
import com.pritefen.push.Channels
import com.pritefen.push.PushChannelsBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.push.PushTokenStorage
import retrofit2.HttpException

class PushChannelRepository(
    appContext: Context,
    pushChannelsLocalStorage: PushChannelsLocalStorage = PushChannelsLocalStorage(),
    pushChannelsNetworkService: PushChannelsApi = ApiServiceProvider.createPushChannelsApi(),
    pushTokenStorage: PushTokenStorage = PushTokenStorage()
) {

    private val context: Context
    private val localStorage: PushChannelsLocalStorage
    private val networkService: PushChannelsApi
    private val tokenStorage: PushTokenStorage

    init {
        this.context = appContext
        this.localStorage = pushChannelsLocalStorage
        this.networkService = pushChannelsNetworkService
        this.tokenStorage = pushTokenStorage
    }

    // Emits the advertising id, or null when it can't be read.
    private fun deviceIdFlow(): Flow<String?> {
        // The flow is cold, so the advertising id is looked up afresh on every collect, which
        // means on every send.
        return flow {
            // Any exception from the lookup becomes a null id, and the request still goes out,
            // carrying null as its id.
            val id = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: Exception) {
                e.toString()
                null
            }
            emit(id)
        }
    }

    /**
     * Each body goes straight to the API; errors, an error status among them, propagate to the
     * caller.
     */
    private inner class SubscriptionSender : FlowCollector<PushChannelsBody> {
        override suspend fun emit(value: PushChannelsBody) {
            val response = networkService.registerPushChannels(value)
            // Throwing here ends the surrounding collect, so callers stop before any step that
            // follows the send.
            if (!response.isSuccessful) throw HttpException(response)
        }
    }

    /**
     * Nothing is sent when no ids were ever saved (null). Otherwise the new token is paired with
     * the saved ids, and send errors reach the caller.
     */
    suspend fun reSendUserSubscription(newToken: String) {
        val result = localStorage.getUserChannelIds()
        if (result != null) {
            UserSubscriptionFlow(deviceIdFlow(), newToken, result).collect(SubscriptionSender())
        }
    }

    /**
     * Every failure yields an empty list, so callers can't tell a failed read from having no
     * categories.
     */
    suspend fun retrieveAllCategories(): List<Channels> {
        return try {
            localStorage.getChannelsFromDynamicConfig()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Returns whole Channels, not ids, keeping in their stored order only those whose
     * subscriptionState is true.
     */
    suspend fun retrieveSubscribedCategoriesIds(): List<Channels> {
        val channels = localStorage.getUserChannelsSubscription()
        val collection = ArrayList<Channels>()
        for (channel in channels) {
            if (channel.subscriptionState) {
                collection.add(channel)
            }
        }
        return collection
    }

    suspend fun storeUserSubscription(selectedIds: List<String>): String {
        // Compares as sets, so order and duplicates are ignored: ["a","b","a"] against a saved
        // {"b","a"} sends nothing. A null saved value never matches, so the first save always
        // sends.
        if (localStorage.getUserChannelIds() == selectedIds.toSet()) {
            return "No changes"
        } else {
            val token = tokenStorage.getPushToken()
            val set = selectedIds.toSet()
            StoreSubscriptionFlow(deviceIdFlow(), token, set).collect(SubscriptionSender())
            // Runs only if the send above did not throw, so a failed request leaves the saved ids
            // unchanged. The list is saved as given, duplicates included.
            localStorage.saveUserChannelIds(selectedIds)
            return "Channels successfully updated"
        }
    }

    /**
     * Emits one body for each id that the source flow emits, which is exactly one with
     * deviceIdFlow.
     */
    class StoreSubscriptionFlow(
        private val flow: Flow<String?>,
        private val token: String,
        private val channelIds: Set<String>
    ) : Flow<PushChannelsBody>
    {
        override suspend fun collect(collector: FlowCollector<PushChannelsBody>) {
            flow.collect(
                StoreSubscriptionFlowCollector(collector, token, channelIds)
            )
        }

        class StoreSubscriptionFlowCollector(
            private val collector: FlowCollector<PushChannelsBody>,
            private val token: String,
            private val channelIds: Set<String>
        ) : FlowCollector<String?>
        {
            override suspend fun emit(value: String?) {
                // Category ids follow the set's iteration order, which for toSet is first-seen
                // order; value may be null.
                val body = PushChannelsBody(
                    token,
                    channelIds.map { CategoryId(it) },
                    value
                )
                collector.emit(body)
            }
        }

    }

    /**
     * Behaves the same as StoreSubscriptionFlow; only the calling path differs, namely
     * reSendUserSubscription.
     */
    class UserSubscriptionFlow(
        private val flow: Flow<String?>,
        private val token: String,
        private val channelIds: Set<String>
    ) : Flow<PushChannelsBody>
    {
        override suspend fun collect(collector: FlowCollector<PushChannelsBody>) {
            flow.collect(
                UserSubscriptionFlowCollector(collector, token, channelIds)
            )
        }

        class UserSubscriptionFlowCollector(
            private val collector: FlowCollector<PushChannelsBody>,
            private val token: String,
            private val channelIds: Set<String>
        ) : FlowCollector<String?>
        {
            override suspend fun emit(value: String?) {
                val body = PushChannelsBody(
                    token,
                    channelIds.map { CategoryId(it) },
                    value
                )
                collector.emit(body)
            }
        }

    }
}
