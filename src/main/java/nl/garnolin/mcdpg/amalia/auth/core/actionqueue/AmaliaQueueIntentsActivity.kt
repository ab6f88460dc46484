/*
 * Base activity that carries out a queue of auth actions: subclasses supply the queue and a
 * cleanup hook, then call requestContinue to run each action in order and finish, or requestExit
 * to finish without running them. Podcast, article audio and radio actions go to a
 * PlayAudioActionHandler taken from Koin; StartIntent actions start an activity or a service.
 * cleanup is called from endSafely and again from onDestroy, so it can run more than once per
 * activity.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent

abstract class AmaliaQueueIntentsActivity(@LayoutRes layoutId: Int = 0) :
    AppCompatActivity(layoutId), AmaliaKoinComponent {

    /**
     * Fetched from Koin only when the first audio action is handled.
     */
    private val playAudioActionHandler: PlayAudioActionHandler by lazy { getKoin().get() }

    abstract fun cleanup()

    abstract val actionQueue: AmaliaAuthActionQueue

    private fun endSafely() {
        cleanup()
        // Skips a second finish call when the activity is already finishing.
        if (!isFinishing) {
            finish()
        }
    }

    private fun proceedToActionQueue() {
        actionQueue
            .values
            .forEach { authAction ->
                when (authAction) {
                    is AmaliaAuthAction.PlayPodcast -> {
                        playAudioActionHandler.handlePodcast(authAction)
                    }
                    is AmaliaAuthAction.PlayArticleAudio -> {
                        playAudioActionHandler.handleArticleAudio(authAction)
                    }
                    is AmaliaAuthAction.PlayRadio -> {
                        playAudioActionHandler.handleRadio(authAction)
                    }
                    is AmaliaAuthAction.StartIntent -> {
                        // Types other than Activity and Service start nothing.
                        when (authAction.type) {
                            AmaliaAuthAction.StartIntent.Type.Activity -> startActivity(authAction.intent)
                            AmaliaAuthAction.StartIntent.Type.Service -> startService(authAction.intent)
                            else -> Unit
                        }
                    }
                    else -> Unit // Unknown auth action, so nothing to do!
                }
            }
    }

    public override fun onDestroy() {
        cleanup()
        super.onDestroy()
    }

    /**
     * All actions are dispatched synchronously before cleanup and finish.
     */
    fun requestContinue() {
        proceedToActionQueue()
        endSafely()
    }

    fun requestExit() {
        endSafely()
    }
}
