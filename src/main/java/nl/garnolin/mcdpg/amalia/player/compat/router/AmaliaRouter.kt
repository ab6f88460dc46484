package nl.garnolin.mcdpg.amalia.player.compat.router

import android.content.Context
import android.content.Intent

/**
 * Routes the players' screen requests to the screens of the installed UI modules.
 */
object AmaliaRouter {
    /**
     * Builds the intent of the full-screen video screen from the given context; the video UI
     * module sets it when it is installed, and null means no such screen is installed.
     */
    var fullscreenIntentCreator: ((Context) -> Intent)? = null
}
