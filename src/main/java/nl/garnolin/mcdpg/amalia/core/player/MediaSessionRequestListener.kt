/*
 * Contract for being told that a media session was asked for on behalf of a player manager.
 */
package nl.garnolin.mcdpg.amalia.core.player

import android.content.Context

interface MediaSessionRequestListener {
    fun onSessionRequested(context: Context, playerManager: PlayerManager)
}
