/*
 * Fetches a MyChannels podcast episode for a media source and reports progress as a cold flow of
 * source objects. The flow emits one value marked Fetching, then one marked Ready or Error. Each
 * emission is built with copy() from the value before it. Calling execute notifies the state
 * machine on the main dispatcher at once, before the flow is collected. The repository call and
 * the emissions run on the IO dispatcher, and the final result goes back to the state machine on
 * main after the last emission.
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
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

import retrofit2.Response

/**
 * The call to request the media-source to be fully initialized
 * */
class MyChannelsPodcastCall(
    val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository
) {

    /**
     * Builds the next value from source via copy() and withBase, sets its fetchState, lets update
     * adjust it, then emits it and returns it so the caller can chain from it.
     */
    private suspend fun emit(
        flowCollector: FlowCollector<MyChannelsPodcastMediaSource>,
        source: MyChannelsPodcastMediaSource,
        state: NetworkState,
        update: ((MyChannelsPodcastMediaSource) -> Unit)? = null
    ): MyChannelsPodcastMediaSource {
        return source.copy().withBase(source)
            .also {
                it.fetchState = state
                update?.invoke(it)
                flowCollector.emit(it)
            }
    }

    fun execute(src: MyChannelsPodcastMediaSource): Flow<MyChannelsPodcastMediaSource> {
        // Launched when execute is called rather than when the flow is collected, so it fires even
        // if nobody collects, and its timing relative to the emissions is not ordered.
        CoroutineScope(Dispatchers.Main).launch {
            stateMachine.onStartFetchPodcastEpisode()
        }

        return flow {
            val toFetch = emit(this, src, NetworkState.Fetching)
            // Assigned inside also so it is set exactly once and can be read after the when by the
            // final notice.
            val res: ResultWrapper<Response<MyChannelsPodcastEpisode>>
            amaliaRepository.getMyChannelsPodcastEpisode(toFetch.id)
                .also { res = it }
                .let { call ->
                    when (call) {
                        is ResultWrapper.Success -> {
                            emit(this, toFetch, NetworkState.Ready) {
                                // A null body still produces a Ready emission, just without
                                // podcastEpisode or shareInfo filled in.
                                call.value.body()?.let { response ->
                                    it.updateExtra {
                                        podcastEpisode = response.podcastEpisode
                                        shareInfo = response.shareInfo
                                    }
                                }
                            }
                        }

                        is ResultWrapper.GenericError -> {
                            // Backend errors carry the response code and pass false. Network
                            // errors below carry no code and pass true.
                            emit(
                                this,
                                toFetch,
                                NetworkState.Error(
                                    "MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${call.code}",
                                    call.code,
                                    false
                                )
                            )
                        }

                        is ResultWrapper.NetworkError -> {
                            emit(
                                this,
                                toFetch,
                                NetworkState.Error(
                                    "Network error occurred while fetching ProductionInfo",
                                    null,
                                    true
                                )
                            )
                        }
                    }
                }

            // Runs in its own scope, so it is not cancelled together with the flow's collector.
            CoroutineScope(Dispatchers.Main).launch {
                stateMachine.onFetchPodcastEpisodeResult(res)
            }
        }.flowOn(Dispatchers.IO)
    }
}
