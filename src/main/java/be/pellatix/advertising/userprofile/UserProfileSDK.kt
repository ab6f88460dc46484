/*
 * Builds the user-profile SDK from the provider configs and merges what the providers report. The
 * factory makes one ConsentManager, which is shared by every Cxense manager and returned with the
 * SDK. For each Cxense config it then adds a Cxense id manager, also registered as a consent
 * listener, and a Cxense segments manager. The aggregates pass calls to every provider in list
 * order and combine their maps, with a later provider's value replacing an earlier one on the same
 * key.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.cxense.CxenseIdManager
import be.pellatix.advertising.cxense.CxenseUserSegmentsManager
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.UserSegmentsManager
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import io.piano.android.cxense.CxenseSdk

/**
 * The user-profile SDK: the user's ids and segments from the data providers that the init config
 * switches on, behind the consent that the app sets.
 */
class UserProfileSDK(
    val consentManager: ConsentManager,
    val idManager: IdManager,
    val userSegmentsManager: UserSegmentsManager,
) {
    companion object Factory {
        fun create(
            context: Context,
            configs: List<UserProfileConfig>,
            onEvent: ((UserProfileSdkEvent) -> Unit)?,
        ): UserProfileSDK {
            val consentManager = ConsentManager()
            val idManagers = mutableListOf<IdManager>()
            val segmentsManagers = mutableListOf<UserSegmentsManager>()
            // Configs of other kinds add no managers; with no Cxense config the aggregates hold no
            // providers, so they report only the external ids and no segments.
            configs.filterIsInstance<UserProfileConfig.Cxense>().forEach { config ->
                val cxenseSdk = CxenseSdk.getInstance()
                idManagers += CxenseIdManager(cxenseSdk, consentManager).also(consentManager::addListener)
                segmentsManagers += CxenseUserSegmentsManager(
                    cxenseSdk,
                    consentManager,
                    persistedQueryIds = null,
                    siteGroupIds = config.siteGroupIdsByType.mapValues { it.value.toSet() },
                )
            }
            return UserProfileSDK(
                consentManager,
                UserIdsManager(idManagers, onEvent),
                UserSegments(segmentsManagers),
            )
        }
    }

    /**
     * The external ids that the app sets, together with the ids of each provider.
     */
    private class UserIdsManager(
        private val providers: List<IdManager>,
        private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    ) : IdManager {
        private var externalUserIds: Map<String, String> = emptyMap()

        override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
            // Copies the map, so later changes to the caller's map do not alter the stored ids.
            this.externalUserIds = externalUserIds.toMap()
            providers.forEach { it.setExternalUserIds(externalUserIds, context) }
            // Runs after every provider has been updated, so the event carries the merged ids.
            onEvent?.invoke(UserProfileSdkEvent.UserIdsUpdated(getUserIds()))
        }

        /**
         * Example: external ids {a=1}, then a provider returning {a=2, b=3}, gives {a=2, b=3}.
         */
        override fun getUserIds(): Map<String, String> =
            providers.fold(externalUserIds) { ids, provider -> ids + provider.getUserIds() }
    }

    private class UserSegments(private val providers: List<UserSegmentsManager>) : UserSegmentsManager {
        /**
         * A type reported by two providers keeps only the later provider's set; the sets are not
         * united.
         */
        override fun segments(): Map<String, Set<String>> =
            providers.fold(emptyMap()) { segments, provider -> segments + provider.segments() }

        override fun resetCache() {
            providers.forEach { it.resetCache() }
        }
    }
}
