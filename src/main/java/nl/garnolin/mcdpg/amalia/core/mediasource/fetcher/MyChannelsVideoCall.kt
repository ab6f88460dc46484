/*
 * Fetches production info for a MyChannels media source and reports progress as a cold flow of
 * source copies, each tagged with a fetch state. A collector first gets a Fetching copy, then one
 * more copy marked Ready, backend error or network error, depending on the repository result. Each
 * emission is built from the copy emitted before it. The flow body runs on the IO dispatcher,
 * while the state machine hears of the fetch start and its raw result on Main.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

internal class MyChannelsVideoCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository
) {

    // Emits a copy of the source with the given fetch state, optionally modified by work
    private suspend fun FlowCollector<MyChannelsMediaSource>.emit(
        src: MyChannelsMediaSource,
        fetchState: NetworkState,
        work: ((MyChannelsMediaSource) -> Unit)? = null,
    ): MyChannelsMediaSource {

        // work runs after fetchState is set and before emit, so the collector sees its changes;
        // the returned copy is the base for the next emission.
        return src.copy().withBase(src).also {
            it.fetchState = fetchState
            work?.invoke(it)
            emit(it)
        }

    }

    fun execute(src: MyChannelsMediaSource): Flow<MyChannelsMediaSource> {
        // This scope is not tied to collection, so the start notice fires as soon as execute is
        // called, even if the flow is never collected.
        CoroutineScope(Dispatchers.Main).launch {
            stateMachine.onStartFetchProduction()
        }

        val flow = flow<MyChannelsMediaSource> {
            // fetching state, this assigns a new mediaSource to the flow
            var currentSrc = emit(src, NetworkState.Fetching)

            // get required data to play the source
            val productionInfo = amaliaRepository.getProductionInfo(
                currentSrc.embedType.value,
                currentSrc.mcId,
                currentSrc.playbackOptions
            )

            // emit here handles immutable newness, so we can update src without caring for the original state-
            when (productionInfo) {
                is ResultWrapper.Success -> {
                    currentSrc = emit(currentSrc, NetworkState.Ready) {
                        // A success with a null body still emits Ready, just without
                        // productionInfo in extra.
                        productionInfo.value.body()?.let { info ->
                            it.updateExtra { extra ->
                                extra.productionInfo = info
                            }
                        }
                    }
                }

                is ResultWrapper.GenericError -> {
                    // The backend code goes both into the message and into the error itself.
                    val exception = NetworkState.Error(
                        "MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${productionInfo.code}",
                        productionInfo.code,
                        false
                    )
                    currentSrc = emit(currentSrc, exception)
                }

                is ResultWrapper.NetworkError -> {
                    val exception = NetworkState.Error(
                        "Network error occured while fetching ProductionInfo",
                        isNetworkError = true
                    )
                    currentSrc = emit(currentSrc, exception)
                }
            }

            // Sent after the last emission and not awaited.
            CoroutineScope(Dispatchers.Main).launch {
                stateMachine.onFetchProductionResult(productionInfo)
            }
        }.flowOn(Dispatchers.IO)

        return flow
    }
}
