/*
 * Reads its GamePlayerConfig from the intent extras, fixes the orientation for landscape games,
 * and then hosts the Compose player root.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerRoot
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args

/**
 * The player of one verified publication ([GameDestinationPlayerRoot]), started behind the login
 * gate by [GamesDestinationPlayerAuthFactory]; a landscape game turns the screen to landscape.
 * Closing the player finishes it.
 */
public class GamesDestinationPlayerActivity : AppCompatActivity(), AmaliaKoinComponent {

    /**
     * Read from the extra that createIntent puts under ARG_CONFIG.
     */
    private val config: GamePlayerConfig by args(ARG_CONFIG)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate and setContent, so the content is
        // built after landscape has been asked for. Portrait games leave requestedOrientation
        // unchanged.
        if (config.orientation == GamePlayerConfig.Orientation.Landscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        super.onCreate(savedInstanceState)
        setContent {
            // onClose finishes the activity, which returns the user to whatever started it.
            GameDestinationPlayerRoot(config = config, onClose = ::finish)
        }
    }

    public companion object {
        private const val ARG_CONFIG = "ARG_CONFIG"

        /**
         * The config goes into the intent as a Parcelable extra under ARG_CONFIG, the key that the
         * config delegate reads.
         */
        public fun createIntent(context: Context, config: GamePlayerConfig): Intent =
            Intent(context, GamesDestinationPlayerActivity::class.java).apply {
                putExtra(ARG_CONFIG, config)
            }
    }
}
