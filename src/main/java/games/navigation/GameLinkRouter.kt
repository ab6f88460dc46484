/*
 * Sends links opened inside the game player through the deeplink provider. Once a link is
 * resolved, it finishes the hosting activity unless the resolved type is in the native set.
 */
package games.navigation

import android.app.Activity
import app.deeplink.DeepLinkData
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter

class GameLinkRouter(private val deeplinkProvider: GameDeeplinkProvider) : MCDPGGameLinkRouter {

    companion object {
        /** Link types for which the activity is not finished after opening the link */
        private val NATIVE_LINK_TYPES = setOf(
            "HANDLE_MAILTO_NATIVELY",
            "HANDLE_EXTERNAL_DOMAIN",
            "inapp_browser"
        )
    }

    override fun onOpenLink(activity: Activity, link: String) {
        deeplinkProvider.openDeeplink(link) { navBundle ->
            finishUnlessNative(activity, navBundle)
        }
    }

    private fun finishUnlessNative(activity: Activity, navBundle: DeepLinkData) {
        // The match is exact and case-sensitive, so any other type string finishes the activity.
        if (!NATIVE_LINK_TYPES.contains(navBundle.deepLinkType)) {
            activity.finish()
        }
    }
}
