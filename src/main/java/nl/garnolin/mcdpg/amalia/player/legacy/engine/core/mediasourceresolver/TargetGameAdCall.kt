/*
 * Fetches a game ad tag for a GameAdMediaSource and reports progress as a cold flow of that same
 * source object. execute notifies the state machine at once; on collection, the flow marks the
 * source Fetching, builds a request body from fixed platform values, the source's url and
 * publisher, and call headers, then asks the repository for the tag. The outcome is stored on the
 * source's AdResponse as Ready or Error, emitted again, and passed to the state machine on the
 * main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import request.CallHeadersProvider
import sdk.version.SdkVersionProvider

class TargetGameAdCall(
    private val stateMachine: StateMachine,
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : AdCall<GameAdMediaSource> {
    /**
     * Each access builds a new scope on mainDispatcher, so jobs launched through it are not tied
     * to the flow's collector.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    private fun createRequestBody(playerKey: String, src: GameAdMediaSource): HashMap<String, Any> {
        val map = hashMapOf<String, Any>(
            BODY_KEY_TARGET to BODY_VALUE_PLATFORM,
            BODY_KEY_PLAYER_PLAYBACKMODE to BODY_VALUE_PLAYER_PLAYBACKMODE_FUN,
            BODY_KEY_URL to src.url,
            BODY_KEY_GAME to emptyMap<String, Any>(),
            BODY_KEY_ORIGIN to src.publisher
        )

        // This entry is added only when both the fallback source and its result are non-null;
        // otherwise the key is absent from the body.
        SdkVersionProvider.getFallbackSource()?.invoke()?.let { sdkVersionNumber ->
            map[BODY_KEY_TCF_STRING] = sdkVersionNumber
        }

        // Header entries are merged last, so a header with the same key as a body field replaces
        // that field.
        map.putAll(CallHeadersProvider.provide(playerKey))
        return map
    }

    /**
     * Mutates the source's extra in place and creates the AdResponse on first use, so every
     * emission is the same instance and values collected earlier reflect later states.
     */
    private suspend fun FlowCollector<GameAdMediaSource>.emit(
        src: GameAdMediaSource,
        state: NetworkState,
        additionalUpdates: ((adResponse: AdResponse) -> Unit)? = null
    ): GameAdMediaSource {
        src.updateExtra {
            if (it.adResponse == null) {
                it.adResponse = AdResponse()
            }
            it.adResponse?.run {
                this.state = state
                additionalUpdates?.invoke(this)
            }
        }
        emit(src)
        return src
    }

    override fun execute(playerKey: String, src: GameAdMediaSource): Flow<GameAdMediaSource> {
        // This runs as soon as execute is called, before the returned flow is collected; the flow
        // body does nothing until a collector starts it.
        main.launch { stateMachine.onStartFetchAdTag() }
        return flow {
            val mediaSourceWithFetchingState = emit(src, NetworkState.Fetching)
            val requestData = createRequestBody(playerKey, src)
            val result = engineLegacyRepository.getGameAdTag(requestData)
            when (result) {
                is AmaliaResult.Success -> {
                    result.value.let {
                        when {
                            // A success with an empty url still ends as an Error, flagged with
                            // errorCodeUnknown false.
                            it.url.isNotEmpty() -> {
                                emit(mediaSourceWithFetchingState, NetworkState.Ready) { adResponse ->
                                    adResponse.result = it
                                }
                            }

                            else -> {
                                emit(mediaSourceWithFetchingState, NetworkState.Error("TargetAd Url is empty -  Request: ${src.uniqueIdentifier}", errorCodeUnknown = false))
                            }
                        }
                    }
                }

                is AmaliaResult.Failure -> {
                    // Only an HTTP failure carries its status code; any other exception becomes a
                    // generic network error with errorCodeUnknown true.
                    val event =
                        (result.e as? SafeApiCallHttpException)?.let {
                            NetworkState.Error("TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${it.httpStatusCode}", errorCode = it.httpStatusCode, errorCodeUnknown = false)
                        } ?: NetworkState.Error("Network error", errorCodeUnknown = true)
                    emit(mediaSourceWithFetchingState, event)
                }
            }
            // Reached only after the terminal state has been emitted; the state machine receives
            // the raw AmaliaResult, including a success whose url was empty.
            main.launch { stateMachine.onFetchAdTagResult(result) }
        }.flowOn(ioDispatcher)
    }

    companion object {
        private const val BODY_KEY_TCF_STRING = "tcfString"
        private const val BODY_KEY_TARGET = "target"
        private const val BODY_KEY_URL = "url"
        private const val BODY_KEY_PLAYER_PLAYBACKMODE = "playerPlaybackMode"
        private const val BODY_VALUE_PLATFORM = "android"
        private const val BODY_VALUE_PLAYER_PLAYBACKMODE_FUN = "fun"
        private const val BODY_KEY_GAME = "game"
        private const val BODY_KEY_ORIGIN = "origin"
    }
}
