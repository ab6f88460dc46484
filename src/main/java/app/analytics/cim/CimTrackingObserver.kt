/*
 * Connects the app's tracking dispatcher to CimHandler. create builds the handler and its
 * collaborators from the application context. When the observer is attached to a lifecycle, it
 * subscribes to the dispatcher in onCreate and unsubscribes in onDestroy. Each event it receives
 * is parsed into CimParameters and routed by name to one handler method.
 */
package app.analytics.cim

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver

internal class CimTrackingObserver(
    private val handler: CimHandler
) : MCDPGTrackingObserver, DefaultLifecycleObserver {

    companion object {

        fun create(
            context: Context,
            configuration: CimConfig
        ): CimTrackingObserver {
            // Everything below is built from the application context rather than the given one, so
            // the handler kept by the observer holds no reference to the caller's context.
            val applicationContext = context.applicationContext

            val trackerFactory = PlayerFactory(configuration)
            val permissionChecker = PermissionChecker(applicationContext)
            val handler = CimHandler(applicationContext, configuration, trackerFactory, permissionChecker)
            return CimTrackingObserver(handler)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registration follows the owner's lifecycle, so events reach this observer from onCreate
        // until onDestroy.
        MCDPGTrackingDispatcher.getInstance().addObserver(observer = this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        MCDPGTrackingDispatcher.getInstance().removeObserver(observer = this)
        super.onDestroy(owner)
    }

    override fun onTrackingEvent(event: MCDPGTrackingEvent) {
        val parameters = event.toParameters()
        // Names not listed are ignored, and player_resume is handled as a plain play. The
        // parameters are parsed before the name is checked, even for events that are then ignored.
        when (event.name) {
            "player_started" -> handler.startProgram(parameters)
            "player_play" -> handler.play(parameters)
            "player_pause" -> handler.pause(parameters)
            "player_stop" -> handler.stop(parameters)
            "player_ended" -> handler.complete(parameters)
            "player_seeked" -> handler.seek(parameters)
            "player_resume" -> handler.play(parameters)
        }
    }

    /**
     * Missing values fall back to defaults: production id "unknown", empty title, not autoplay,
     * not live, and zero for position and duration. For example, player_position "42" gives 42. A
     * non-numeric string makes toInt throw, and a value that is not a String fails the cast.
     */
    private fun MCDPGTrackingEvent.toParameters(): CimParameters {
        return CimParameters(
            productionId = parameters["player_content_id"] as String? ?: "unknown",
            title = parameters["productionTitle"] as String? ?: "",
            isAutoplay = (parameters["player_starting_method"] as String? ?: "") == "autoplay",
            isLive = (parameters["player_livebroadcast"] as String?).toBoolean(),
            duration = (parameters["player_duration"] as String?)?.toInt() ?: 0,
            position = (parameters["player_position"] as String?)?.toInt() ?: 0
        )
    }
}
