package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity

/**
 * Opens a link that a game page asks for; the host app implements it and hands it to the game
 * player module.
 */
public interface MCDPGGameLinkRouter {
    public fun onOpenLink(activity: Activity, link: String)
}
