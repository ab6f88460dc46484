/*
 * Answers the player's playback authorisation questions for video, audio and game content, and
 * publishes any paywall view that should be shown. checkPlaybackAuthorisation decides directly
 * from the content subtype and the login state. requestPlaybackAuthorisation maps the content to a
 * temptation content type, asks the PaywallResolver for paywall bundles in a launched coroutine,
 * and answers through the callback on the main dispatcher. Paywall views found there go into a
 * shared state flow, which callers observe through getStateFlow and reset with clearView. Every
 * collection runs under the provider's own Job, which is also its coroutine context.
 */
package app.mibevan

import android.view.View

import app.authentication.AuthenticationService

import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

import temptation.PaywallResolver
import temptation.TemptationViewModelResult

class MibeVanProvider(
    private val resolver: PaywallResolver,
    private val authenticationService: AuthenticationService,
) : MCDPGAuthProvider, CoroutineScope {

    /**
     * Parent Job for every paywall collection started by requestPlaybackAuthorisation, returned as
     * this scope's coroutineContext.
     */
    private val job = Job()

    /**
     * No auth change events are ever emitted, and getAuthView supplies no view.
     */
    override fun getAuthChangesFlow(): Flow<Unit> = emptyFlow()

    override suspend fun getAuthView(content: MCDPGAuthContent): View? {
        return null
    }

    override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse {

        // Only free video, or authenticated video with a logged-in user, is allowed. Subscribed
        // video and all non-video content are refused here.
        return when (content) {
            is MCDPGVideoAuthContent.Free -> MCDPGAuthProviderResponse.Success.Allowed
            is MCDPGVideoAuthContent.Authenticated -> {

                when (authenticationService.isLoggedIn()) {
                    true -> MCDPGAuthProviderResponse.Success.Allowed

                    else -> MCDPGAuthProviderResponse.Success.NotAllowed
                }
            }

            is MCDPGVideoAuthContent.Subscribed -> MCDPGAuthProviderResponse.Success.NotAllowed
            else -> MCDPGAuthProviderResponse.Success.NotAllowed

        }
    }

    override suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent,
        callback: (MCDPGAuthProviderResponse) -> Unit,
    ) {
        // Radio audio and any unlisted content map to null and are allowed straight away, without
        // asking the resolver.
        val temptationContentType: ContentType? = when (content) {
            is MCDPGVideoAuthContent -> ContentType.VIDEO
            is MCDPGAudioAuthContent -> when (content) {
                is MCDPGAudioAuthContent.Podcast -> ContentType.PODCAST_EPISODE
                is MCDPGAudioAuthContent.Article -> ContentType.ARTICLE
                is MCDPGAudioAuthContent.Radio -> null
            }

            is MCDPGGamePublicationAuthContent -> ContentType.GAME_PUBLICATION
            else -> null
        }

        if (temptationContentType == null) {
            callback(MCDPGAuthProviderResponse.Success.Allowed)
            return
        }

        // Only video distinguishes its access level. Audio and game content always report "free".
        val temptationSource = when (content) {
            is MCDPGVideoAuthContent -> {
                when (content) {
                    is MCDPGVideoAuthContent.Free -> "free"
                    is MCDPGVideoAuthContent.Subscribed -> "subscribed"
                    is MCDPGVideoAuthContent.Authenticated -> "authenticated"
                }
            }

            else -> "free"
        }

        val source = when (temptationContentType) {
            ContentType.VIDEO, ContentType.PODCAST_EPISODE -> "disabled"
            else -> ""
        }

        // The condition reduces to source being non-empty, so only VIDEO and PODCAST_EPISODE get a
        // source key.
        val sourceKey = if (source == "disabled" || source != "") "YOUR_TEMPTATION_SOURCE_KEY" else ""

        // urn ids carry the actual id after the '~'
        val contentId = if (content.contentId.startsWith("urn:")) {

            // For "urn:video~123" the split gives ["urn:video", "123"], so the id is "123". A urn
            // with no '~' yields an empty id.
            val contentID = content.contentId.split("~")
            contentID.getOrNull(1) ?: ""
        } else {
            content.contentId
        }

        // launchIn returns at once, so this function finishes before the callback runs. Because of
        // flowOn, the resolver call, onEach and catch run on Dispatchers.IO, which is why every
        // callback switches to Main. If no value arrives for 15 seconds, timeout fails the flow.
        resolver.resolvePaywalls(
            contentId,
            source,
            temptationContentType,
            temptationSource,
            PreferredTemplateType.HTML,
            sourceKey = sourceKey,
        )
            .timeout(15.seconds)
            .onEach {
                // An empty result means no paywall applies, so playback is allowed.
                if (it.isEmpty()) {
                    // no paywall available
                    withContext(Dispatchers.Main) { callback(MCDPGAuthProviderResponse.Success.Allowed) }
                } else {
                    // The callback fires once per bundle, so several bundles give several answers
                    // in order, and a reducedContent bundle refuses playback. Each bundle carrying
                    // a view replaces the state's view, so the last one wins, with its position
                    // defaulting to OVERLAY.
                    it.forEach { bundle ->
                        withContext(Dispatchers.Main) {
                            if (bundle.reducedContent) {
                                callback(MCDPGAuthProviderResponse.Success.NotAllowed)
                            } else {
                                callback(MCDPGAuthProviderResponse.Success.Allowed)
                            }
                        }
                        //add paywall to state flow
                        bundle.payWallView?.let { view ->
                            state.update { current ->
                                current.withView(
                                    TemptationViewModelResult(
                                        view,
                                        bundle.paywallPosition ?: "OVERLAY",  //overlay by default.
                                        bundle.reducedContent,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
            .catch {
                // Errors from the resolver, the timeout or the onEach body end the collection.
                // They are reported once as a Failure on the main dispatcher.
                it.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(MCDPGAuthProviderResponse.Failure(it))
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(createScope(coroutineContext))
    }

    // Holds the temptation view that is currently to be shown
    private val state: MutableStateFlow<TemptationState> = MutableStateFlow(TemptationState())

    /**
     * This is the same flow as state, exposed under the read-only type so observers cannot update
     * it.
     */
    fun getStateFlow() = state as StateFlow<TemptationState>

    /**
     * Drops the current view. A later or still running request can set a new one.
     */
    fun clearView() {
        state.update { it.withView(null) }
    }

    data class TemptationState(
        val temptationView: TemptationViewModelResult? = null,
    ) {

        /**
         * Builds a new state object. If it equals the current one, the StateFlow emits nothing.
         */
        fun withView(
            temptationView: TemptationViewModelResult?,
        ) = TemptationState(temptationView)
    }

    private fun createScope(context: CoroutineContext): CoroutineScope {
        // A context that already has a Job is used as it is. Otherwise a fresh Job is added so
        // launched coroutines have a parent. Here the context is this provider's job, so each
        // paywall collection becomes its child.
        return ContextScope(if (context[Job] == null) context + Job() else context)
    }

    /**
     * Minimal scope that only holds the given context.
     */
    class ContextScope(context: CoroutineContext) : CoroutineScope {
        override val coroutineContext: CoroutineContext = context
        override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
    }

    /**
     * Cancelling job would cancel every collection launched through createScope.
     */
    override val coroutineContext: CoroutineContext
        get() = job


}
