/*
 * Fetches the user's Cxense segment ids, grouped under caller-chosen keys, and only once consent
 * is given. Each key maps either to a persisted query id, which is first resolved to site group
 * ids through the "/site/group" endpoint, or directly to site group ids; persisted queries win
 * when both are supplied. Each callback-based SDK call is wrapped as a suspend function, and
 * segments() runs them one after another inside runBlocking, blocking its calling thread. A key
 * whose lookup fails is logged and left out of the result.
 */
package be.pellatix.advertising.cxense

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier
import be.pellatix.advertising.cxense.models.SiteGroup
import be.pellatix.advertising.cxense.models.SiteGroupResponse
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.UserSegmentsManager
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.LoadCallback
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CxenseUserSegmentsManager(
    private val cxenseSdk: CxenseSdk,
    private val consentReader: ConsentReader,
    private val persistedQueryIds: Map<String, String>?,
    private val siteGroupIds: Map<String, Set<String>>?,
    private val logger: Logger = Logger
) : UserSegmentsManager {

    companion object {
        private const val ENDPOINT_SITE_GROUP = "/site/group"
    }

    /**
     * Resumes with the segment ids for the given site groups, deduplicated into a set; a null
     * default user id throws before any request is sent, and the caller's try/catch handles that
     * like an SDK error.
     */
    private suspend fun getSegments(siteGroupIds: Set<String>): Set<String> =
        suspendCoroutine { cont ->
            cxenseSdk.getUserSegmentIds(
                CxenseUserIdentifier.asUserIdentities(
                    mapOf(
                        (cxenseSdk.defaultUserId ?: throw IllegalStateException("Cxense user id is null")) to "cx"
                    )
                ),
                siteGroupIds.toList(),
                object : LoadCallback<List<String>> {
                    override fun onSuccess(data: List<String>) =
                        cont.resume(data.toSet())

                    override fun onError(throwable: Throwable) =
                        cont.resumeWithException(throwable)
                }
            )
        }

    private suspend fun getSiteGroupIds(persistedQueryId: String): Set<String> =
        suspendCoroutine { cont ->
            cxenseSdk.executePersistedQuery(
                ENDPOINT_SITE_GROUP,
                persistedQueryId,
                null,
                object : LoadCallback<SiteGroupResponse> {
                    // Only the id of each returned site group is kept.
                    override fun onSuccess(data: SiteGroupResponse) =
                        cont.resume(data.siteGroups.map(SiteGroup::id).toSet())

                    override fun onError(throwable: Throwable) =
                        cont.resumeWithException(throwable)
                }
            )
        }

    /**
     * For {"a" to {g1}, "b" to {g2}}, where b's request fails, the result is {"a" to a's
     * segments}.
     */
    private suspend fun segments(siteGroupIds: Map<String, Set<String>>): Map<String, Set<String>> {
        if (siteGroupIds.isEmpty()) return emptyMap()

        return mutableMapOf<String, Set<String>>().apply {
            siteGroupIds.forEach { entry ->
                try {
                    put(entry.key, getSegments(entry.value))
                } catch (t: Throwable) {
                    logger.e("Failed to retrieve segments : $t")
                }
            }
        }
    }

    override fun segments(): Map<String, Set<String>> {
        if (!consentReader.hasConsent) return emptyMap()
        if (persistedQueryIds.isNullOrEmpty() && siteGroupIds.isNullOrEmpty()) return emptyMap()

        return runBlocking {
            // The earlier guard means siteGroupIds is non-empty whenever persistedQueryIds is
            // empty.
            if (persistedQueryIds.isNullOrEmpty()) return@runBlocking segments(siteGroupIds!!)

            // This local map shadows the constructor's siteGroupIds, so those are ignored whenever
            // persisted queries exist; {"a" to "q1"} becomes {"a" to q1's group ids}.
            val siteGroupIds = mutableMapOf<String, Set<String>>().apply {
                persistedQueryIds.forEach { entry ->
                    try {
                        put(entry.key, getSiteGroupIds(entry.value))
                    } catch (t: Throwable) {
                        logger.e("Failed to retrieve siteGroupIds : $t")
                    }
                }
            }

            segments(siteGroupIds)
        }
    }

    /**
     * segments() keeps no state between calls, so there is nothing to clear.
     */
    override fun resetCache() {
        /* no op */
    }
}
