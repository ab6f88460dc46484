/*
 * Shows a loading screen while it fetches a game publication by the configured id, then either
 * opens the player or reports the failure and closes. onCreate starts a delayed spinner and,
 * separately, the fetch on the IO dispatcher. A success goes through launchActivity, which builds
 * a GamePlayerConfig and asks the auth factory for the player intent. A failure goes through
 * handleError. Both outcomes end in close, and onStop also closes, so the screen does not stay
 * around once it is no longer visible.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

import org.koin.core.component.inject

/**
 * Used to verify a [GamePublication] from a given id.
 */
public class GamesDestinationPlayerVerifierActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_publication_verifier),
    AmaliaKoinComponent {

    /**
     * Read from the intent extra that newIntent stores under ARG_CONFIG; its publicationId drives
     * the fetch and its startParams pass through to the player.
     */
    private val config: AmaliaGamesDestinationPlayerConfig by args(ARG_CONFIG)

    private val repository: AmaliaGamesPublicationRepository by inject()

    private val authFactory: GamesDestinationPlayerAuthFactory by inject()

    private val errorToastFactory: ErrorToastFactory by inject()

    private val gamesReporting: AmaliaGamesDestinationReporting by inject()

    /**
     * UI work and result handling run here, while repository and reporting calls switch to
     * ioDispatcher.
     */
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    /**
     * Lazy, so the view lookup first happens after the delayed coroutine resumes, by which time
     * onCreate has already inflated the constructor's layout.
     */
    private val loadingIndicator: ProgressBar by lazy {
        requireViewById<ProgressBar>(R.id.loading_indicator)
    }

    companion object {

        fun newIntent(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent {
            return Intent(context, GamesDestinationPlayerVerifierActivity::class.java).apply {
                putExtra(ARG_CONFIG, config)
            }
        }

        /**
         * If lifecycleScope is cancelled within this half second, for example because the activity
         * is destroyed, the spinner is never shown.
         */
        private val SPINNER_DELAY = 0.5.toDuration(DurationUnit.SECONDS)
        private const val ARG_CONFIG = "ARG_CONFIG"
    }

    private fun close() {
        // Both the result paths and onStop reach close, so this guard keeps finish from running a
        // second time.
        if (!isFinishing) finish()
    }

    private suspend fun handleError(e: Throwable) {
        log("Getting a game publication from ID: ${config.publicationId} failed: $e")
        // Reporting runs on the IO dispatcher before the error is shown and the activity closes.
        withContext(ioDispatcher) { gamesReporting.reportException(e) }

        if (e is AmaliaGamePublicationGoneException) {
            handleGamePublicationGoneError(e)
        } else {
            errorToastFactory.createFrom(e).show()
        }

        close()
    }

    private fun handleGamePublicationGoneError(e: AmaliaGamePublicationGoneException) {
        with(e.dialogData) {
            // The result must be set before close calls finish, because the caller only receives
            // the result that is set at finish time.
            setResult(
                2374982,
                AmaliaGamesDestinationPlayerResultContract.createGoneErrorIntent(
                    AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(
                        title,
                        message,
                        cta
                    )
                )
            )
        }
    }

    private fun launchActivity(gamePublication: GamePublication) {
        val player = GamePlayerConfig(
            publicationId = gamePublication.publicationId,
            startParams = config.startParams,
            orientation = when (gamePublication.orientation) {
                // The when has no else branch, so it must list every GamePublication orientation.
                GamePublication.Orientation.Portrait -> GamePlayerConfig.Orientation.Portrait
                GamePublication.Orientation.Landscape -> GamePlayerConfig.Orientation.Landscape
            }
        )
        val playerIntent = authFactory.create(this, player)
        // The player is started before close, so this activity finishes behind it instead of
        // staying in the back stack.
        startActivity(playerIntent)
        close()
    }

    private fun showLoadingIndicator() {
        // This coroutine is separate from the fetch and is not cancelled when the fetch succeeds;
        // it only stops with lifecycleScope.
        lifecycleScope.launch(mainDispatcher) {
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingIndicator()

        lifecycleScope.launch(mainDispatcher) {
            // The fetch runs on IO, but the when below runs back on the main dispatcher, because
            // its branches start activities, show toasts and set results.
            val result = withContext(ioDispatcher) {
                repository.getPublication(config.publicationId)
            }

            when (result) {
                is AmaliaResult.Success -> launchActivity(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    override fun onStop() {
        // Leaving the screen, whether because the player started or the user left mid-fetch,
        // finishes the activity; on destroy, lifecycleScope then cancels any pending work.
        close()
        super.onStop()
    }
}
