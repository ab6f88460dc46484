/*
 * Resolves a game from the ID passed in the intent and hands off to the authenticated game
 * overlay, acting as a short-lived loading screen. onCreate schedules a delayed spinner and
 * launches a coroutine on the main dispatcher that runs the use case on the IO dispatcher. On
 * success it builds a GameOverlayConfig and starts the overlay; on failure it logs, closes and
 * shows an error toast. The activity finishes itself after either outcome, and also whenever it
 * stops.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class GameIdResolverActivity : AppCompatActivity(R.layout.mcdpg_activity_game_id_resolver), AmaliaKoinComponent {

    private val initGameConfig by args<InitGameOverlayConfig>(ARG_GAME_OVERLAY_INIT_CONFIG)

    /**
     * Koin's inject is lazy, so the use case is created, and the ID read from the extras, only
     * when the lookup first touches it.
     */
    private val gameResolverUsecase: GameResolverUsecase by inject { parametersOf(initGameConfig.id) }
    private val errorToastFactory: ErrorToastFactory by inject()

    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    /**
     * Each access builds a new scope, and only the lookup's Job is kept, in job.
     */
    private val main get() = CoroutineScope(context = mainDispatcher)

    private var job: Job? = null

    private val loadingIndicator by lazy { requireViewById<ProgressBar>(R.id.loading_indicator) }

    /**
     * Both the result handlers and onStop call this, so the isFinishing check keeps finish from
     * being called twice.
     */
    private fun close() {
        job?.cancel()
        if (isFinishing.not()) finish()
    }

    private fun handleError(e: Throwable) {
        log("Getting a game from ID: ${initGameConfig.id} failed: $e")
        close()
        errorToastFactory.createFrom(e).show()
    }

    private fun launchOverlay(game: AmaliaGame) {
        val config = GameOverlayConfig(
            gameId = game.id,
            userId = initGameConfig.gigyaUserId,
            deeplinkParams = initGameConfig.deeplinkParams,
            useLandscape = game.isLandscape,
        )

        startActivity(
            AuthGameOverlayFactory.createAuthGameOverlayIntent(this, config)
        )

        close()
    }

    private fun showLoadingIndicator() {
        main.launch {
            // The spinner appears only once 0.5 seconds have passed since onCreate.
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoadingIndicator()

        // The Job is stored so close can cancel it, and withContext returns the result to the main
        // dispatcher before any UI or activity call.
        job = main.launch {
            when (val result = withContext(ioDispatcher) { gameResolverUsecase.getAvailableGame() }) {
                is AmaliaResult.Success -> launchOverlay(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    /**
     * Leaving the screen cancels the pending lookup and finishes the activity rather than letting
     * it resume later.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    companion object {

        private val SPINNER_DELAY = 0.5.toDuration(DurationUnit.SECONDS)
        private const val ARG_GAME_OVERLAY_INIT_CONFIG = "ARG_GAME_OVERLAY_INIT_CONFIG"

        /**
         * Stores initConfig under the same key that the args delegate reads in the new activity.
         */
        fun newIntent(context: Context, initConfig: InitGameOverlayConfig): Intent {
            return Intent(context, GameIdResolverActivity::class.java).apply {
                putExtra(ARG_GAME_OVERLAY_INIT_CONFIG, initConfig)
            }
        }
    }
}
