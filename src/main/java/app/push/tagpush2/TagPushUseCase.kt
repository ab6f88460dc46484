/*
 * Applies push permission rules on top of the tag push repository. Subscription state reported
 * through the flow is forced to false while notifications are not permitted. Namespace
 * subscriptions are attempted only with permission; otherwise a permission request is made and
 * false is returned. Plain subscribe, unsubscribe and state queries go straight to the repository
 * with no permission check.
 */
package app.push.tagpush2

import android.os.Build
import app.push.tagpush.PushPermissionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

class TagPushUseCase(
    private val tagPushRepository: TagPushRepository,
    private val tagPushNamespaceMapper: TagPushNamespaceMapper,
    private val pushPermissionManager: PushPermissionManager
) {

    suspend fun isTagSubscribed(urn: String): Boolean = tagPushRepository.isTagSubscribed(urn)

    /**
     * Always emits Success. From API 28 the permission is observed, so granting or revoking it
     * alone re-emits; below that it is checked only when the subscription state emits.
     */
    fun isTagSubscribedFlow(urn: String): Flow<MCDPGPushSubscriptionResult<Boolean>> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pushPermissionManager.observePermission().combine(
                tagPushRepository.observeTagSubscribed(urn)
            ) { pushNotificationsPermitted, isTagSubscribed ->
                if (pushNotificationsPermitted) {
                    MCDPGPushSubscriptionResult.Success(isTagSubscribed)
                } else {
                    MCDPGPushSubscriptionResult.Success(false)
                }
            }
        } else {
            tagPushRepository.observeTagSubscribed(urn).map { isTagSubscribed ->
                if (pushPermissionManager.isPermitted()) {
                    MCDPGPushSubscriptionResult.Success(isTagSubscribed)
                } else {
                    MCDPGPushSubscriptionResult.Success(false)
                }
            }
        }


    /**
     * The mapper never yields UNKNOWN or REGION, so those namespaces are reachable only through
     * setTagNamespaceSubscribed.
     */
    suspend fun setMcdpgNamespaceSubscribed(namespace: MCDPGPushSubscriptionNamespace, urn: String): Boolean {
        return if (pushPermissionManager.isPermitted()) {
            val tagPushNamespace = tagPushNamespaceMapper.mapNamespace(namespace)
            tagPushRepository.setNamespaceSubscribed(tagPushNamespace, urn)
        } else {
            // The subscription is not attempted after requesting, whatever the outcome.
            pushPermissionManager.requestPermission()
            false
        }
    }

    suspend fun setTagNamespaceSubscribed(namespace: TagPushNamespace, urn: String): Boolean {
        return if (pushPermissionManager.isPermitted()) {
            tagPushRepository.setNamespaceSubscribed(namespace, urn)
        } else {
            pushPermissionManager.requestPermission()
            false
        }
    }

    suspend fun subscribeTag(urn: String): Boolean = tagPushRepository.subscribeTag(urn)

    suspend fun unsubscribeTag(urn: String): Boolean = tagPushRepository.unsubscribeTag(urn)
}
