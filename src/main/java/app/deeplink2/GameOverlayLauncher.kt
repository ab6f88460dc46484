/*
 * Turns a parsed game deep link into an overlay intent and starts it. The user id is read once
 * from the provider and may be null. The target's type picks one of two overlays. A game target
 * builds a Game overlay that passes along the target's own params. A genre target builds a Genre
 * overlay with an empty parameter map.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import gamelinks.DeepLinkParseResult
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId

object GameOverlayLauncher {

    fun launch(
        context: Context,
        deeplink: DeepLinkParseResult.Deeplink,
        gigyaUserIdProvider: () -> String?,
    ) {
        // Read before the branch so both overlay kinds get the same id.
        val userId = gigyaUserIdProvider()
        val intent = when (val target = deeplink.target) {
            is DeepLinkParseResult.Deeplink.DeeplinkTarget.GameDeeplinkTarget -> {
                MCDPGGameOverlayFactory.create(
                    context,
                    MCDPGGameOverlayId.Game(gameId = target.gameId),
                    userId,
                    target.params
                )
            }

            is DeepLinkParseResult.Deeplink.DeeplinkTarget.GenreDeeplinkTarget -> {
                MCDPGGameOverlayFactory.create(
                    context,
                    MCDPGGameOverlayId.Genre(gameGenre = target.genre),
                    userId,
                    mapOf()
                )
            }
        }
        context.startActivity(intent)
    }
}
