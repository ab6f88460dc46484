package nl.garnolin.mcdpg.amalia.game.player.router

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

/**
 * Hands a link that the game page opens to the host app's router, with the activity in front.
 */
internal class LinkRouter(
    private val gamePlayerModule: AmaliaGamePlayerModule,
    private val lifecycle: AmaliaLifecycle,
) {
    /**
     * Does nothing when no activity is in front.
     */
    fun onOpenLink(url: String) {
        val activity = lifecycle.currentActivity.get() ?: return
        gamePlayerModule.linkRouter.onOpenLink(activity, url)
    }
}
