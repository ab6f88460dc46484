package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.mcdpg.amalia.model.Clips
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.OmnyPlaylist
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class OmnyStudioPlaylistCall(
    private val stateMachine: StateMachine,
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Emits a transient value of type [OmnyMediaSource] into the provided [FlowCollector], updating it with additional information specified by the parameters.
     * After the transient value has been emitted, the method returns the new emitted value
     *
     * @param src the initial [OmnyMediaSource] to be updated and emitted
     * @param state the new fetch [NetworkState] to be assigned on the emitted value
     * @param additionalUpdates optional lambda function to apply further modifications to the emitted value before it's sent downstream.
     * @return the [OmnyMediaSource] instance that was emitted into the flow.
     */
    private suspend fun FlowCollector<OmnyMediaSource>.emit(
        src: OmnyMediaSource,
        state: NetworkState,
        additionalUpdates: ((OmnyMediaSource) -> Unit)? = null
    ): OmnyMediaSource {
        val emit = src.copy()
            .withBase(src)
            .apply { this.fetchState = state }
        // Runs before emission so collectors receive the value with these changes applied.
        additionalUpdates?.invoke(emit)
        emit(emit)
        return emit
    }

    fun execute(
        playlist: OmnyPlaylist,
        onClipsReady: (Clips) -> Unit
    ): Flow<OmnyMediaSource> {
        // Launched in its own scope as soon as execute is called, before and regardless of
        // collection, and not cancelled with the collector. The state machine is told on
        // mainDispatcher.
        CoroutineScope(SupervisorJob() + mainDispatcher).launch { stateMachine.onStartFetchOmnyClip() }
        // The repository call runs once per collection, on ioDispatcher because of flowOn.
        return flow {
            val result = engineLegacyRepository.getPodcastPlaylistClips(
                organisationId = playlist.organisationId,
                playlistId = playlist.playlistId
            )

            if (result is AmaliaResult.Success) {
                // Clips are handed to the caller on mainDispatcher in a separate scope. The flow
                // completes without emitting, so onClipsReady is the only way results arrive.
                CoroutineScope(SupervisorJob() + mainDispatcher).launch {
                    onClipsReady.invoke(result.value)
                }
            } else if (result is AmaliaResult.Failure) {
                // Nothing is emitted on failure; the state machine is told, so its fetch ends.
                CoroutineScope(SupervisorJob() + mainDispatcher).launch {
                    stateMachine.onFetchOmnyClipResult(result)
                }
            }
        }.flowOn(ioDispatcher)
    }
}
