/*
 * Turns a media source into a playable one, either at once or by fetching it through one of three
 * resolvers. resolve picks the path by source type; the fetched types go through
 * resolveWithResult, which collects the resolver's flow in a new coroutine and turns each emitted
 * fetch state into a success or failure for the callback. resolveSuspend wraps that callback form
 * as a suspending call. Failures are classed as audio or video and as network or API from the
 * source that was requested.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class SourceResolverLegacy(
    private val myChannelsPodcastResolver: MyChannelsPodcastResolver,
    private val myChannelsVideoResolver: MyChannelsVideoResolver,
    private val omnyStudioClipResolver: OmnyStudioClipResolver
) {

    /**
     * Picks one of four exceptions from two facts: whether the receiver is audio or video, and
     * whether the error was a network failure. For example, a non-network error on an audio source
     * gives AmaliaAudioApiException carrying the response code.
     */
    private fun AmaliaMediaSource.getErrorThrowable(error: NetworkState.Error): Throwable {
        // This when has no else, so it compiles only while these two subtypes cover every
        // AmaliaMediaSource; a new subtype must be placed here.
        val isAudio = when (this) {
            is AudioAmaliaMediaSource -> true
            is VideoAmaliaMediaSource -> false
        }
        val throwable = if (error.networkError) {
            if (isAudio) {
                AmaliaAudioNetworkException()
            } else {
                AmaliaVideoNetworkException()
            }
        } else {
            // The response code is read only on the API path; network failures carry none.
            val responseCode = error.responseCode
            if (isAudio) {
                AmaliaAudioApiException(responseCode)
            } else {
                AmaliaVideoApiException(responseCode)
            }
        }
        return throwable
    }

    /**
     * Only the three fetched types carry their own fetchState; every other type reports Ready, so
     * it is always treated as playable.
     */
    private fun AmaliaMediaSource.getFetchState(): NetworkState {
        return when (this) {
            is OmnyMediaSource -> fetchState
            is MyChannelsPodcastMediaSource -> fetchState
            is MyChannelsMediaSource -> fetchState
            is UrlMediaSource,
            is ProductionMediaSource,
            is AdMediaSource,
            is ArticleAudioMediaSource,
            is RadioMediaSource -> NetworkState.Ready
        }
    }

    // Collects the resolver's flow and reports each ready or failed state; errors are typed by the requested source.
    private fun SourceResolverLegacy.resolveWithResult(source: AmaliaMediaSource, onResolved: (AmaliaResult<AmaliaMediaSource>) -> Unit, block: () -> Flow<AmaliaMediaSource>) {
        // launch returns at once, so onResolved runs later on the coroutine, not on the caller's
        // thread, and runs again for every Ready or Error the flow emits.
        GlobalScope.launch {
            block()
                .collect { fetchedMediaSource ->
                    val state = fetchedMediaSource.getFetchState()
                    // Fetching and Idle are passing states and produce no callback.
                    when (state) {
                        is NetworkState.Error -> {
                            // The requested source, not the fetched one, decides whether the
                            // exception is the audio or the video kind.
                            val throwable = source.getErrorThrowable(state)
                            onResolved(AmaliaResult.Failure(throwable))
                        }
                        is NetworkState.Ready -> {
                            onResolved(AmaliaResult.Success(fetchedMediaSource))
                        }
                        is NetworkState.Fetching,
                        is NetworkState.Idle -> {}
                    }
                }
        }
    }

    /**
     * The Omny and both MyChannels types need a fetch; the other five types are passed back
     * unchanged as Success, synchronously, before resolve returns.
     */
    fun resolve(source: AmaliaMediaSource, onResolved: (AmaliaResult<AmaliaMediaSource>) -> Unit) {
        when (source) {
            is OmnyMediaSource -> resolveWithResult(source, onResolved) {
                omnyStudioClipResolver.execute(
                    source,
                    {},
                    {}
                )
            }
            is MyChannelsPodcastMediaSource -> resolveWithResult(source, onResolved) {
                myChannelsPodcastResolver.execute(
                    source,
                    {},
                    {}
                )
            }
            is MyChannelsMediaSource -> resolveWithResult(source, onResolved) {
                myChannelsVideoResolver.execute(
                    source,
                    {},
                    {}
                )
            }
            is UrlMediaSource,
            is ProductionMediaSource,
            is AdMediaSource,
            is ArticleAudioMediaSource,
            is RadioMediaSource -> onResolved(AmaliaResult.Success(source))
        }
    }

    /**
     * Suspends until the first call of onResolved and returns that result, so a Ready-typed source
     * completes immediately with Success(source).
     */
    suspend fun resolveSuspend(source: AmaliaMediaSource): AmaliaResult<AmaliaMediaSource> =
        suspendCoroutine { cont ->
            resolve(source) { cont.resume(it) }
        }
}
