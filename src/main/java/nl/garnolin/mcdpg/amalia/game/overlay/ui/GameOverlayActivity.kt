/*
 * Hosts the overlay for one resolved game. newIntent packs a GameOverlayConfig into the intent,
 * and onCreate reads it back, fixes the orientation and sets Root as Compose content.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Root
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args

/**
 * The full-screen overlay of one resolved game ([Root]), opened through [AuthGameOverlayFactory]; a
 * landscape game turns the screen to landscape. Closing the overlay finishes it.
 */
class GameOverlayActivity : AppCompatActivity(), AmaliaKoinComponent {

    /**
     * Read lazily from the extra that newIntent writes; both use ARG_GAME_OVERLAY_CONFIG.
     */
    val config by args<GameOverlayConfig>(ARG_GAME_OVERLAY_CONFIG)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate and setContent, from the config rather than the loaded
        // game; portrait games keep the default orientation.
        if (config.isLandscape()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        super.onCreate(savedInstanceState)
        setContent {
            // Passing finish as onClose lets Root end the activity.
            Root(config = config, onClose = ::finish)
        }
    }

    companion object {
        private const val ARG_GAME_OVERLAY_CONFIG = "ARG_GAME_OVERLAY_CONFIG"

        fun newIntent(context: Context, config: GameOverlayConfig): Intent =
            Intent(context, GameOverlayActivity::class.java).apply {
                putExtra(ARG_GAME_OVERLAY_CONFIG, config)
            }
    }
}
