/*
 * Runs a short-lived loading screen: onCreate starts a coroutine that turns the podcast media
 * source from the launch extras into auth content on the IO dispatcher. Back on the main thread,
 * it either opens AmaliaAuthGateActivity with that content and the passed next-intent stack, or
 * logs the error and shows a toast. Both outcomes and onStop go through close, which cancels the
 * stored job and finishes the activity. A separate coroutine shows the progress bar after a short
 * delay.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.intent.model.AmaliaNextIntentStack
import org.koin.core.component.inject
import kotlin.time.Duration.Companion.seconds

/**
 * Resolves the auth content of the passed podcast media source and
 * launches the [AmaliaAuthGateActivity] with it.
 */
internal class PodcastAuthGateActivity :
    AppCompatActivity(R.layout.mcdpg_activity_podcast_for_auth_gate_resolver),
    AmaliaKoinComponent {

    object Arg {
        const val PODCAST_MEDIA_SOURCE = "ARG_PODCAST_MEDIA_SOURCE"
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }

    companion object {
        private val SPINNER_DELAY = 0.5.seconds

        /**
         * Creates an Intent to start the PodcastAuthGateActivity in which the passed podcast media source
         * and next Intents are made available.
         *
         * @param podcastMediaSource needed to resolve the actual podcast.
         * @param nextIntents the Intents passed on to the auth gate.
         * @return prepared Intent to start the PodcastAuthGateActivity.
         */
        fun newIntent(
            context: Context,
            podcastMediaSource: MyChannelsPodcastMediaSource,
            nextIntents: AmaliaNextIntentStack
        ): Intent {
            // Extras are written under the same Arg keys that the lazy providers read from;
            // changing a key on only one side makes the providers throw.
            return Intent(context, PodcastAuthGateActivity::class.java).apply {
                putExtra(Arg.PODCAST_MEDIA_SOURCE, podcastMediaSource)
                putExtra(Arg.NEXT_INTENTS, nextIntents)
            }
        }
    }

    /**
     * Resolved on first read, which happens inside the IO block in onCreate; a missing or mistyped
     * extra throws there.
     */
    private val podcastMediaSource by podcastMediaSourceArgProvider(Arg.PODCAST_MEDIA_SOURCE)

    private val nextIntents by nextIntentsArgProvider(Arg.NEXT_INTENTS)

    private val authPodcastContentUsecase by inject<GetAuthPodcastContentUsecase>()

    private val toastFactory by inject<PodcastAuthGateToastFactory>()

    private val loadingIndicator: ProgressBar by lazy { findViewById(R.id.loading_indicator) }

    private var job: Job? = null

    /**
     * Each read creates a new scope on the main dispatcher; close cancels only the coroutine
     * stored in job.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoadingIndicator()

        job = main.launch {
            val result = withContext(Dispatchers.IO) {
                authPodcastContentUsecase(podcastMediaSource)
            }
            when (result) {
                is AmaliaResult.Success -> launchAuthGate(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    override fun onStop() {
        // Whenever the activity stops, for example when the user leaves before the lookup ends,
        // the pending job is cancelled and the activity finishes.
        close()
        super.onStop()
    }

    private fun showLoadingIndicator() {
        main.launch {
            // With SPINNER_DELAY at 0.5 seconds, the progress bar stays hidden for the first half
            // second of loading.
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    private fun handleError(error: Throwable) {
        log("Getting a podcast id from: ${podcastMediaSource.id} failed: $error")
        close()
        toastFactory.createFrom(error).show()
    }

    private fun launchAuthGate(authPodcast: MCDPGAudioAuthContent.Podcast) {
        startActivity(createAuthGateIntent(authPodcast))
        // The gate is started first, and then this resolver finishes itself, so it does not stay
        // in the back stack under the gate.
        close()
    }

    private fun createAuthGateIntent(podcast: MCDPGAudioAuthContent.Podcast) =
        AmaliaAuthGateActivity.newIntent(
            context = this,
            podcast = podcast,
            nextIntentStack = nextIntents
        )

    private fun close() {
        job?.cancel()
        // The isFinishing guard stops repeated calls from calling finish twice, for example a call
        // from a result handler followed by one from onStop.
        if (!isFinishing) finish()
    }
}
