/*
 * Fetches an Omny clip for a media source and reports progress as a flow of source copies. Calling
 * execute first tells the state machine a fetch has started. Collecting the flow then emits a
 * Fetching copy, asks the repository for the clip, emits a Ready or Error copy, and finally passes
 * the raw result to the state machine.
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
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.NetworkState.Error
import nl.garnolin.mcdpg.amalia.model.NetworkState.Fetching
import nl.garnolin.mcdpg.amalia.model.NetworkState.Ready
import nl.garnolin.mcdpg.amalia.model.ResultWrapper

class OmnyStudioClipCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository
) {
    // Emits a copy of the source carrying the given fetch state, optionally adjusted by block
    private suspend fun emit(
        collector: FlowCollector<OmnyMediaSource>,
        source: OmnyMediaSource,
        state: NetworkState,
        block: ((OmnyMediaSource) -> Unit)? = null,
    ): OmnyMediaSource = source.copy().withBase(source).apply {
        // The state is set before block runs, so block sees the new state on the copy.
        fetchState = state
        block?.invoke(this)
    }.also { collector.emit(it) }

    /**
     * The start notification is launched when execute is called, even if the returned flow is
     * never collected.
     */
    fun execute(src: OmnyMediaSource): Flow<OmnyMediaSource> {
        CoroutineScope(Dispatchers.Main).launch {
            stateMachine.onStartFetchOmnyClip()
        }

        return flow<OmnyMediaSource> {
            // Later emissions copy from this Fetching model, so both carry its base data.
            val model = emit(this, src, Fetching)


            amaliaRepository.getPodcastClip(model.clipId, model.organisationId).let { resultWrapper ->

                when (resultWrapper) {
                    is ResultWrapper.Success -> {
                        emit(this, model, Ready) {
                            // A null body still emits Ready, just without a clip in extra.
                            resultWrapper.value.body()?.let { clip ->
                                it.updateExtra { extra ->
                                    extra.clip = clip
                                }
                            }
                        }
                    }

                    is ResultWrapper.GenericError -> {
                        // Backend errors keep resumeLastState false and include the HTTP code in
                        // both the message and the code field.
                        val error = Error(
                            errorMessage = "OmnyStudio Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${resultWrapper.code}",
                            code = resultWrapper.code,
                            resumeLastState = false
                        )
                        emit(this, model, error)
                    }

                    is ResultWrapper.NetworkError -> {
                        // Network errors set resumeLastState true and carry no code.
                        val error = Error(
                            errorMessage = "Network error occurred while fetching OmnyClip",
                            resumeLastState = true
                        )
                        emit(this, model, error)
                    }
                }
                // Launched in a new Main scope after the emit, so the flow neither waits for it
                // nor cancels it.
                CoroutineScope(Dispatchers.Main).launch {
                    stateMachine.onFetchOmnyClipResult(resultWrapper)
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
