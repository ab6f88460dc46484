/*
 * Holds one permitted flag per playback type in a StateFlow map, and every type from
 * PlaybackType.all starts as true. Reads and the per-type flows take from the current map.
 * setIsPermitted swaps in a changed copy of the map.
 */
package nl.garnolin.mcdpg.amalia.player.common.playbackpermission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

/**
 * Stores the is permitted flag state of multiple playback types
 */
class AmaliaPlaybackbackPermissionStateHolder {
    private val allTypes =
        buildSet {
            addAll(PlaybackType.all)
        }

    private val initialMap: Map<PlaybackType, Boolean> =
        allTypes.associateWith { true }

    private val mutablePermittedMapFlow = MutableStateFlow(initialMap)

    private val permittedMapFlow: StateFlow<Map<PlaybackType, Boolean>> = mutablePermittedMapFlow.asStateFlow()

    private val permittedMap get() = permittedMapFlow.value

    /**
     * getValue throws for a type missing from the map, and the only keys are the types in
     * PlaybackType.all.
     */
    fun getIsPermittedFlowForType(type: PlaybackType): Flow<Boolean> =
        permittedMapFlow.map { it.getValue(type) }

    fun isPermitted(type: PlaybackType): Boolean = permittedMap.getValue(type)

    fun setIsPermitted(
        type: PlaybackType,
        isPermitted: Boolean,
    ) {
        // The new map is assigned rather than changed in place, so the StateFlow compares a new
        // value. Setting a flag to its current value gives an equal map, so nothing is emitted.
        mutablePermittedMapFlow.value = permittedMap.toMutableMap().apply { this[type] = isPermitted }
    }
}
