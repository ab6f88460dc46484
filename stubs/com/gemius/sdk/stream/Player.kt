// Stand-in for the Gemius SDK's stream player (com.gemius.sdk.stream), which the registry does not
// serve: the members that the CIM handler calls. It sends nothing; the programs and events that it
// is given are kept in memory.
package com.gemius.sdk.stream

import android.content.Context

class Player(
    val playerId: String,
    val serverHost: String,
    val gemiusId: String,
    val playerData: PlayerData,
) {
    enum class EventType { PLAY, PAUSE, STOP, COMPLETE, SEEK }

    data class Event(val programId: String, val offset: Int, val type: EventType, val data: EventProgramData)

    val programs: MutableMap<String, ProgramData> = mutableMapOf()
    val events: MutableList<Event> = mutableListOf()

    fun setContext(context: Context) {}

    fun newProgram(programId: String, data: ProgramData) {
        programs[programId] = data
    }

    fun programEvent(programId: String, offset: Int, type: EventType, data: EventProgramData) {
        events += Event(programId, offset, type, data)
    }

    companion object {
        /** Every player made, newest last. */
        val created: MutableList<Player> = mutableListOf()
    }

    init {
        created += this
    }
}

class PlayerData

class ProgramData {
    enum class ProgramType { VIDEO }

    var duration: Int? = null
    var name: String? = null
    var programType: ProgramType? = null
    val customParameters: MutableMap<String, String> = mutableMapOf()

    fun addCustomParameter(key: String, value: String) {
        customParameters[key] = value
    }
}

class EventProgramData {
    var autoPlay: Boolean? = null
    var partID: Int? = null
}
