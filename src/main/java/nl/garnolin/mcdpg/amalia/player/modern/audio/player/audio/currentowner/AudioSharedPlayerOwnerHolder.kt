/*
 * Keeps the current owner in a state flow, so code can read it at once or observe changes. The
 * currentOwner property reads and writes the flow's value.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * Which playable owns the shared media player of the audio service, if any.
 */
class AudioSharedPlayerOwnerHolder {

    private val mutableCurrentOwnerFlow = MutableStateFlow<AmaliaAudioPlayable?>(null)

    val currentOwnerFlow: StateFlow<AmaliaAudioPlayable?> = mutableCurrentOwnerFlow

    /**
     * Setting an equal playable again emits nothing, as StateFlow skips equal values.
     */
    var currentOwner: AmaliaAudioPlayable?
        get() = mutableCurrentOwnerFlow.value
        set(value) {
            mutableCurrentOwnerFlow.value = value
        }

    /**
     * Null when no owner is set.
     */
    val currentOwnerId: String?
        get() = currentOwner?.playableId
}
