/*
 * Bridges the Activity Result API to the player. createIntent hands the config to the factory,
 * which starts the verifier first, and parseResult maps the returned code and intent back to a
 * result. The finishing side builds its result intent with createGoneErrorIntent, which writes the
 * same extra key that parseResult reads.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

/**
 * Starts the player for a publication and reads how it came back: [RESULT_CODE_GONE] carries the
 * dialog of a publication that is gone, anything else is a success.
 */
public class AmaliaGamesDestinationPlayerResultContract(
    private val factory: AmaliaGamesDestinationPlayerFactory,
) : ActivityResultContract<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>() {

    override fun createIntent(context: Context, input: AmaliaGamesDestinationPlayerConfig): Intent =
        factory.newIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): AmaliaGamesDestinationPlayerResult =
        when (resultCode) {
            // A gone code still comes back as Success when its intent is missing or lacks the
            // extra.
            RESULT_CODE_GONE -> intent?.let {
                // IntentCompat reads the typed parcelable extra both on releases that have the
                // typed getParcelableExtra and on those that do not.
                IntentCompat.getParcelableExtra(it, EXTRA_ERROR, AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone::class.java)
            } ?: AmaliaGamesDestinationPlayerResult.Success
            else -> AmaliaGamesDestinationPlayerResult.Success
        }

    public companion object {
        /**
         * The finishing activity must set this code together with an intent from
         * createGoneErrorIntent for the gone dialog to reach the caller. Any other code reads as
         * Success.
         */
        public const val RESULT_CODE_GONE: Int = 2374982
        private const val EXTRA_ERROR = "EXTRA_ERROR"

        public fun createGoneErrorIntent(error: AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone): Intent =
            Intent().putExtra(EXTRA_ERROR, error)
    }
}
