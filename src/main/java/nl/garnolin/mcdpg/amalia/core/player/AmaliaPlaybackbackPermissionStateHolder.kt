/*
 * Holds one playback permission flag per player manager type in a state flow, with every type
 * permitted at the start. Each change replaces the whole map, so collectors of the flow see the
 * new value.
 */
package nl.garnolin.mcdpg.amalia.core.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class AmaliaPlaybackbackPermissionStateHolder {

    /**
     * The map covers every enum constant, so the getValue calls below always find an entry.
     */
    private val allTypes = PlayerManagerType.values().toSet()
    private val initialMap = allTypes.associateWith { true }

    private val mutablePermittedMapFlow = MutableStateFlow(initialMap)
    private val permittedMapFlow: StateFlow<Map<PlayerManagerType, Boolean>> = mutablePermittedMapFlow.asStateFlow()
    private val permittedMap: Map<PlayerManagerType, Boolean> get() = permittedMapFlow.value

    /**
     * Emits again whenever any type's entry changes, so the same flag can come out several times
     * in a row.
     */
    fun getIsPermittedFlowForType(type: PlayerManagerType): Flow<Boolean> =
        permittedMapFlow.map { it.getValue(type) }

    fun isPermitted(type: PlayerManagerType): Boolean =
        permittedMap.getValue(type)

    fun setIsPermitted(type: PlayerManagerType, permitted: Boolean) {
        // Setting a map equal to the current one emits nothing, because a state flow skips equal
        // values.
        mutablePermittedMapFlow.value =
            permittedMap.toMutableMap().apply {
                this[type] = permitted
            }
    }
}
