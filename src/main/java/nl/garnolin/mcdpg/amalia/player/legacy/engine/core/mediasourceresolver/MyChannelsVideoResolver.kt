/*
 * Resolves a MyChannels media source into a playable one by fetching its production info and
 * reporting progress as a flow of source copies. execute first launches onStartFetch on the main
 * dispatcher. It then returns a flow that runs on ioDispatcher: it emits a Fetching copy, asks the
 * repository for production info, and emits either a Ready copy holding that info or an Error
 * copy. Every emission goes through emit, which builds a copy and sets its fetch state. The raw
 * result is finally handed to onFetchResult on the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Resolver for obtaining [nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource] stream information.
 *
 */
public class MyChannelsVideoResolver(
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Performs the stream resolving for [MyChannelsMediaSource] based streams.
     *
     * @param src MediaSource that needs a stream resolved to be able to play.
     * @param onStartFetch Triggered on the start of getting the stream property fetch.
     * @param onFetchResult Called on the main dispatcher with the result of the ProductionInfo fetch.
     *
     * @return [Flow] emitting copies of the [MyChannelsMediaSource] with the current fetch state.
     */
    public fun execute(
        src: MyChannelsMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<ProductionInfo>) -> Unit
    ): Flow<MyChannelsMediaSource> {
        // This launch happens when execute is called, not when the flow is collected, so
        // onStartFetch fires even if the returned flow is never collected.
        CoroutineScope(mainDispatcher).launch {
            onStartFetch()
        }

        return flow<MyChannelsMediaSource> {
            // The Fetching copy becomes the base for the request and for the later emissions, so
            // its ids and playback options are the ones sent.
            val newSrc = emit(this, src, NetworkState.Fetching)

            val result: AmaliaResult<ProductionInfo> =
                engineLegacyRepository.getProductionInfo(
                    newSrc.embedType.value,
                    newSrc.mcId,
                    newSrc.playbackOptions
                )

            // Any result other than Success or Failure emits nothing after Fetching, but it still
            // reaches onFetchResult.
            when (result) {
                is AmaliaResult.Success -> {
                    emit(this, newSrc, NetworkState.Ready) {
                        it.updateExtra { mcExtra ->
                            mcExtra.productionInfo = result.value
                        }
                    }
                }

                is AmaliaResult.Failure -> {
                    val exception: Throwable = result.e
                    // An HTTP error keeps its status code and is non-fatal, so a 404 gives Error
                    // with code 404 and isFatal false. Any other throwable gives a fatal error
                    // with no code.
                    val error: NetworkState.Error = if (exception is SafeApiCallHttpException) {
                        NetworkState.Error(
                            "MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${exception.httpStatusCode}",
                            exception.httpStatusCode,
                            false
                        )
                    } else {
                        NetworkState.Error(
                            "Network error occured while fetching ProductionInfo",
                            isFatal = true
                        )
                    }

                    emit(this, newSrc, error)
                }

                else -> {
                    // NO OP
                }
            }

            // This runs in a new scope, not in the collector's, so cancelling collection does not
            // cancel the callback once it has been launched.
            CoroutineScope(mainDispatcher).launch {
                onFetchResult(result)
            }
        }.flowOn(ioDispatcher)
    }

    private suspend fun emit(
        flowCollector: FlowCollector<MyChannelsMediaSource>,
        src: MyChannelsMediaSource,
        networkState: NetworkState,
        copyUpdates: ((MyChannelsMediaSource) -> Unit)? = null
    ): MyChannelsMediaSource {
        // The state and updates are applied to the object built by copy().withBase(src), not to
        // src. That same object is emitted and returned, so callers can build the next state from
        // it.
        val newMyChannelsMediaSource = src.copy().withBase(src)
        newMyChannelsMediaSource.fetchState = networkState
        // Updates are applied before emitting, so collectors see the production info together with
        // Ready.
        copyUpdates?.invoke(newMyChannelsMediaSource)

        flowCollector.emit(newMyChannelsMediaSource)

        return newMyChannelsMediaSource
    }
}
