/*
 * Adapts the push-subscription provider interface to TagPushUseCase, keying every call by the tag
 * URN's string. Subscribe and unsubscribe turn the use case's boolean outcome into a success or
 * failure result. The class is also a coroutine scope built on its own Job.
 */
package app.mibevan

import app.push.tagpush2.TagPushUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

class PushSubscriptionProvider(private val tagPushUseCase: TagPushUseCase) : MCDPGPushSubscriptionProvider, CoroutineScope {
    /**
     * The context holds only this Job and no dispatcher, so coroutines launched in this scope run
     * on Dispatchers.Default.
     */
    private val job: CoroutineContext = Job()

    override val coroutineContext: CoroutineContext
        get() = job

    override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> {
        return tagPushUseCase.isTagSubscribedFlow(urn.urn)
    }

    override suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
        val result = tagPushUseCase.setMcdpgNamespaceSubscribed(namespace, urn.urn)
        // A false outcome becomes a Failure holding a Throwable with no message or cause.
        return if (result) MCDPGPushSubscriptionResult.Success(Unit) else MCDPGPushSubscriptionResult.Failure(Throwable())
    }

    override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
        // Unlike subscribe, this passes only the tag string and no namespace.
        val result = tagPushUseCase.unsubscribeTag(urn.urn)
        return if (result) MCDPGPushSubscriptionResult.Success(Unit) else MCDPGPushSubscriptionResult.Failure(Throwable())
    }
}
