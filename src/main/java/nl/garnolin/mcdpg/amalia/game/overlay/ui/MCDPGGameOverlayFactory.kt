package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig

/**
 * The host app's way into the game overlay: the intent first resolves the game of the id, then
 * opens it.
 */
public object MCDPGGameOverlayFactory {

    public fun create(
        context: Context,
        id: MCDPGGameOverlayId,
        userId: String?,
        params: Map<String, String>,
    ): Intent = GameIdResolverActivity.newIntent(
        context,
        InitGameOverlayConfig(id = id, gigyaUserId = userId, deeplinkParams = params)
    )
}
