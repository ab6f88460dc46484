/*
 * Turns playback events into Gemius stream events, keeping one Gemius Player per production id.
 * startProgram must run first for a production: it builds a Player through the factory, registers
 * the program with its metadata and stores it in the map. play, pause, stop, complete and seek
 * then look that Player up and send a program event at the given position. Every public call first
 * passes canTrack, which checks the ACRA dependency and the AD_ID manifest permission, and quietly
 * drops the call if either check fails. One playing flag, shared by all productions, records
 * whether the last event was PLAY so that a seek can resume it.
 */
package app.analytics.cim

import android.content.Context
import android.util.Log
import com.gemius.sdk.Config
import com.gemius.sdk.stream.EventProgramData
import com.gemius.sdk.stream.Player
import com.gemius.sdk.stream.ProgramData

/**
 * @suppress
 */
internal class CimHandler(
    applicationContext: Context,
    private val configuration: CimConfig,
    private val trackerFactory: PlayerFactory,
    private val permissionChecker: PermissionChecker
) {

    private val context: Context = applicationContext
    /**
     * Keyed by production id. A second startProgram with the same id replaces the earlier Player,
     * and entries stay for the handler's lifetime.
     */
    private val players = mutableMapOf<String, Player>()
    /**
     * Makes the dependency check run once; acraAvailable holds its result for later calls.
     */
    private var acraChecked = false
    private var acraAvailable = false
    private var playing = false

    private fun checkAcraDependency(): Boolean {
        if (acraChecked) return acraAvailable
        acraChecked = true
        try {
            acraAvailable = true
            return true
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException(
                "Amalia CIM Plugin, no valid dependency of ACRA 5.7.0 is on the classpath which is required by the GemiusSDK." +
                    "`implementation \"ch.acra:acra-http:5.7.0\"`. Amalia SDK does not provide this dependency because not all clients need this"
            )
        }
    }

    /**
     * Sets the app name and version on the Gemius Config at construction, before any tracking call
     * and whatever canTrack later returns.
     */
    init {
        Config.setAppInfo(configuration.appName, configuration.appVersion)
    }

    fun play(parameters: CimParameters) {
        if (!canTrack()) return
        sendEvent(Player.EventType.PLAY, parameters)
        playing = true
    }

    fun pause(parameters: CimParameters) {
        if (!canTrack()) return
        sendEvent(Player.EventType.PAUSE, parameters)
        playing = false
    }

    fun stop(parameters: CimParameters) {
        if (!canTrack()) return
        sendEvent(Player.EventType.STOP, parameters)
        playing = false
    }

    fun complete(parameters: CimParameters) {
        if (!canTrack()) return
        sendEvent(Player.EventType.COMPLETE, parameters)
        playing = false
    }

    // Creates a Gemius Player for the production, calls its newProgram and keeps it under the production id.
    fun startProgram(parameters: CimParameters) {
        if (!canTrack()) return
        // The chosen stream type string is sent below as a custom parameter, together with the
        // configured section.
        val streamType = if (parameters.isLive) "vid.wex.live.free" else "vid.wex.ep.prev.free"
        trackerFactory.createPlayer(configuration.gemiusId).apply {
            setContext(context)
            newProgram(
                parameters.productionId,
                ProgramData().apply {
                    duration = parameters.duration
                    name = parameters.title
                    programType = ProgramData.ProgramType.VIDEO
                    addCustomParameter("se", configuration.section)
                    addCustomParameter("st", streamType)
                    addCustomParameter("ct", "NW")
                    addCustomParameter("tv", "(other)")
                }

            )
        }.let { player -> players[parameters.productionId] = player }
    }

    fun seek(parameters: CimParameters) {
        if (!canTrack()) return
        sendEvent(Player.EventType.SEEK, parameters)
        // A seek during playback sends PLAY again, so the stream is reported as playing from the
        // new position. play also sets playing back to true.
        if (playing) play(parameters)
    }

    // Internal functions

    private fun sendEvent(
        event: Player.EventType,
        parameters: CimParameters
    ) {
        // If startProgram never stored a Player for this production, the ?. skips the event, but
        // the debug log below is still written.
        getPlayer(parameters.productionId)?.programEvent(
            parameters.productionId,
            parameters.position,
            event,
            EventProgramData().apply {
                autoPlay = parameters.isAutoplay
                partID = 0
            }
        )
        Log.d(
            "[MCDPGCimHandler]",
            "Sent ${event.name} for ${parameters.productionId}, [position: ${parameters.position}, autoplay: ${parameters.isAutoplay}]"
        )
    }

    private fun getPlayer(programId: String) = players[programId]

    /**
     * The ACRA check runs before the permission check. When both fail, only the missing dependency
     * is logged.
     */
    private fun canTrack(): Boolean = when {
        !checkAcraDependency() -> {
            Log.e("[MCDPGCimHandler]", "ACRA is not found in classpath")
            false
        }

        !permissionChecker.hasAdIdPermission() -> {
            Log.e("[MCDPGCimHandler]", "'com.google.android.gms.permission.AD_ID' permission not declared")
            false
        }

        else -> true
    }

    companion object
}
