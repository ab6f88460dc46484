package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig

/**
 * The intent that opens the overlay of a resolved game for the user of the config.
 */
object AuthGameOverlayFactory {

    fun createAuthGameOverlayIntent(context: Context, config: GameOverlayConfig): Intent =
        GameOverlayActivity.newIntent(context, config)
}
