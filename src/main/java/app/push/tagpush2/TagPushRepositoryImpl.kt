/*
 * Keeps tag push subscriptions in step between a local DAO and a remote push API. Single-tag
 * subscribe and unsubscribe call the server first and change the local store only when the
 * response is successful, while updateTagSubscriptions writes locally before sending one combined
 * request. Every request body pairs the first value of deviceIdFlow with a device token.
 * getTagPushSettings marks each fetched tag as followed by looking it up in the DAO, and
 * registerPushToken resends all stored tags under a new token.
 */
package app.push.tagpush2

import android.content.Context
import app.content.TagPushDao
import app.di.network.ApiServiceProvider
import entity.TagEntity
import app.push.PushTokenStorage
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.push.tagpush.TagPushBody
import com.pritefen.push.tagpush.TagPushRequestListItem
import com.pritefen.push.tagpush.TagPushResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class TagPushRepositoryImpl(
    private val tagPushDao: TagPushDao,
    private val appContext: Context,
    private val pushTokenStorage: PushTokenStorage = PushTokenStorage(),
    private val networkService: TagPushApi = ApiServiceProvider.createTagPushApi()
) : TagPushRepository {

    /**
     * Minimum number of highlighted tags that getTagPushSettings gives each namespace, using the
     * padding step there.
     */
    private val highlightedTagLimit = 3

    // emits the Google advertising id, or null if it can't be read
    private fun deviceIdFlow() = flow {
        val deviceId = try {
            AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
        } catch (e: Exception) {
            e.toString()
            null
        }
        emit(deviceId)
    }

    /**
     * Sends one request carrying both lists and returns true only for a successful HTTP response.
     * Any exception from the API call yields false instead of propagating. A null device id still
     * produces a body, with deviceRef null.
     */
    private suspend fun tagPushNetworkCall(
        subscribeTags: List<TagPushRequestListItem>,
        unSubscribeTags: List<TagPushRequestListItem>
    ): Boolean {
        val token = pushTokenStorage.getPushToken()
        val body = deviceIdFlow()
            .map {
                TagPushBody(
                    deviceToken = token,
                    subscribe = subscribeTags,
                    unSubscribe = unSubscribeTags,
                    deviceRef = it
                )
            }
            .first()
        return try {
            val response = networkService.registerPushTags(body)
            response.isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun getTagPushSettings(): TagPushResponse {
        val settings = networkService.getPushSettings()
        settings.namespaces.forEach {
            it.tags.forEach {
                // Each tag is checked separately against the DAO, so a namespace with n tags costs
                // n lookups.
                it.isFollowed = isTagSubscribed(it.tagId)
            }
            // Highlighted tags keep the order of tags and are picked after isFollowed has been set
            // on them.
            it.highlightedTags = it.tags.filter {
                it.highlighted
            }
            if (it.highlightedTags.size < highlightedTagLimit) {
                // Pads each namespace to at least highlightedTagLimit highlighted tags using its
                // first tags that are not highlighted. With 1 highlighted and 10 tags, the first 2
                // others are appended, giving 3. Namespaces that already have 3 or more are left
                // unchanged.
                it.highlightedTags += it.tags.filter { !it.highlighted }.take(highlightedTagLimit - it.highlightedTags.size)
            }
        }
        return settings
    }

    override suspend fun setNamespaceSubscribed(namespace: TagPushNamespace, urn: String): Boolean {
        // The namespace is stored only in the local row, as its toString() text. The request
        // itself carries just the urn.
        val tagEntity = TagEntity(urn = urn, namespace = namespace.toString())
        val subscribed = tagPushNetworkCall(
            subscribeTags = listOf(TagPushRequestListItem(urn)),
            unSubscribeTags = emptyList()
        )
        if (subscribed) {
            tagPushDao.insert(tagEntity)
        }
        return subscribed
    }

    override suspend fun subscribeTag(urn: String): Boolean =
        setNamespaceSubscribed(TagPushNamespace.UNKNOWN, urn)

    override suspend fun isTagSubscribed(urn: String): Boolean {
        return tagPushDao.findByUrn(urn) != null
    }

    override fun observeTagSubscribed(urn: String): Flow<Boolean> {
        return tagPushDao.observeByUrn(urn).map { it != null }
    }

    override suspend fun updateTagSubscriptions(
        subscribeTags: List<String>,
        unSubscribeTags: List<String>
    ) {
        // Local rows are inserted and deleted before the network call and are kept whatever its
        // result, which is discarded. Subscribed rows get an empty namespace.
        tagPushDao.insertAll(subscribeTags.map { TagEntity(urn = it, namespace = "") })
        unSubscribeTags.forEach {
            tagPushDao.deleteByUrn(it)
        }
        tagPushNetworkCall(
            subscribeTags = subscribeTags.map { TagPushRequestListItem(it) },
            unSubscribeTags = unSubscribeTags.map { TagPushRequestListItem(it) }
        )
    }

    override suspend fun unsubscribeTag(urn: String): Boolean {
        val subscribed = tagPushNetworkCall(
            subscribeTags = emptyList(),
            unSubscribeTags = listOf(TagPushRequestListItem(urn))
        )
        if (subscribed) {
            tagPushDao.deleteByUrn(urn)
        }
        return subscribed
    }

    override suspend fun registerPushToken(token: String) {
        val entities = tagPushDao.getAll()
        // With no stored tags, no request is sent.
        if (entities.isEmpty()) return

        // Uses the token passed in rather than the stored one. It subscribes every stored urn and
        // sends an empty unsubscribe list.
        val body = deviceIdFlow()
            .map {
                TagPushBody(
                    deviceToken = token,
                    subscribe = entities.map { e -> TagPushRequestListItem(e.urn) },
                    unSubscribe = emptyList(),
                    deviceRef = it
                )
            }
            .first()
        networkService.registerPushTags(body)
    }
}
