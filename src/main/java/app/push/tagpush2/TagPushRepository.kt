/*
 * Data-layer contract for tag push: fetching settings, reading or observing a tag's subscription
 * state by urn, registering the push token, and changing subscriptions singly, per namespace or in
 * batches.
 */
package app.push.tagpush2

import com.pritefen.push.tagpush.TagPushResponse
import kotlinx.coroutines.flow.Flow

interface TagPushRepository {

    suspend fun getTagPushSettings(): TagPushResponse
    suspend fun isTagSubscribed(urn: String): Boolean
    fun observeTagSubscribed(urn: String): Flow<Boolean>
    suspend fun setNamespaceSubscribed(namespace: TagPushNamespace, urn: String): Boolean
    suspend fun registerPushToken(token: String)
    suspend fun subscribeTag(urn: String): Boolean
    suspend fun unsubscribeTag(urn: String): Boolean
    suspend fun updateTagSubscriptions(
        subscribeTags: List<String>,
        unSubscribeTags: List<String>
    )
}
