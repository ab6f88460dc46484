/*
 * Resolves a podcast id into auth content and hands it on to the auth gate screen. The podcast id
 * and action queue arrive as intent extras. onCreate fetches the content with the injected use
 * case on the IO dispatcher and handles the result on the main dispatcher. On success it starts
 * AmaliaAuthGateActivity with the content and the same action queue. On failure it logs, closes
 * and shows a toast. Any stop also closes the screen.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.ui.auth.PodcastAuthGateToastFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject
import kotlin.time.Duration.Companion.seconds

class PodcastAuthGateActivity : AppCompatActivity(R.layout.mcdpg_activity_podcast_for_auth_gate_resolver), AmaliaKoinComponent {

    /**
     * Extra keys shared by newIntent, which writes them, and the lazy properties, which read them
     * back.
     */
    object Arg {
        const val podcastId = "podcastIntent"
        const val actionQueue = "actionQueue"
    }

    companion object {

        // delay before the loading spinner becomes visible
        private val SPINNER_DELAY = 0.5.seconds

        /**
         * Both extras must be set, because the lazy readers below throw IllegalArgumentException
         * when the intent has no extras or an extra has the wrong type.
         */
        fun newIntent(context: Context, podcastId: String, actionQueue: AmaliaAuthActionQueue): Intent {
            return Intent(context, PodcastAuthGateActivity::class.java)
                .apply {
                    putExtra(Arg.podcastId, podcastId)
                    putExtra(Arg.actionQueue, actionQueue)
                }
        }
    }

    // region Interface
    private val podcastId: String by lazy {
        // Evaluated on first read, which happens inside the fetch in onCreate.
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            extras.get(Arg.podcastId) as String
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("${Arg.podcastId} argument is required.")
        }
    }

    private val actionQueue: AmaliaAuthActionQueue by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            extras.get(Arg.actionQueue) as AmaliaAuthActionQueue
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("${Arg.actionQueue} argument is required.")
        }
    }
    // endregion

    // region Injectables
    private val getAuthPodcastContent: AmaliaGetAuthPodcastContentUsecase by inject()

    private val toastFactory: PodcastAuthGateToastFactory by inject()

    /**
     * Looked up on first use; the layout is already set through the AppCompatActivity constructor
     * argument.
     */
    private val loadingIndicator: ProgressBar by lazy { requireViewById(R.id.loading_indicator) }

    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    // endregion

    // region State
    private var job: Job? = null

    /**
     * Each read builds a new scope on the main dispatcher; only the fetch coroutine is kept in job
     * for cancelling.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)
    // endregion

    private fun close() {
        // Stops any pending fetch. The isFinishing check stops a second call, such as
        // launchAuthGate followed by onStop, from calling finish again.
        job?.cancel()
        if (!isFinishing) {
            finish()
        }
    }

    private fun createAuthGateIntent(authContent: MCDPGAudioAuthContent.Podcast): Intent {
        return AmaliaAuthGateActivity.newIntent(
            this@PodcastAuthGateActivity,
            authContent,
            actionQueue
        )
    }

    private fun handleError(e: Throwable) {
        log("Getting a podcast id from: $podcastId failed: $e")
        // Closes first; the toast is still shown after finish is called.
        close()
        toastFactory.createFrom(e).show()
    }

    private fun launchAuthGate(authContent: MCDPGAudioAuthContent.Podcast) {
        startActivity(
            createAuthGateIntent(authContent)
        )
        // Finishes after starting the gate, so this screen does not stay behind it.
        close()
    }

    private fun showLoadingIndicator() {
        main.launch {
            // With a 0.5 second wait, a load that returns sooner finishes the screen before the
            // spinner would appear.
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingIndicator()

        job = main.launch {
            // The use case runs on ioDispatcher; withContext returns its result to the main
            // dispatcher for the branch.
            when (val result = withContext(ioDispatcher) { getAuthPodcastContent(podcastId) }) {
                is AmaliaResult.Success -> launchAuthGate(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    override fun onStop() {
        // Leaving the foreground cancels the fetch and ends the screen, so the gate is never
        // started later from the background.
        close()
        super.onStop()
    }
}
