/*
 * Activity that reads an action queue from its launching intent and runs it as soon as it is
 * created, then finishes through the base class; newIntent builds that intent with the queue under
 * Arg.NEXT_INTENTS.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue

internal class AmaliaLaunchIntentsActivity : AmaliaQueueIntentsActivity() {

    /**
     * Resolved on first access, in requestContinue; with no extras, or a value of another type
     * under the key, it throws IllegalArgumentException.
     */
    override val actionQueue: AmaliaAuthActionQueue by lazy {
        intent?.extras?.let {
            try {
                it[Arg.NEXT_INTENTS] as AmaliaAuthActionQueue
            } catch (_: ClassCastException) {
                throw java.lang.IllegalArgumentException("${Arg.NEXT_INTENTS} argument is required.")
            }
        } ?: throw java.lang.IllegalArgumentException("No arguments passed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The queue runs during onCreate and the activity finishes right after.
        requestContinue() // Automatically go to intents queue
    }

    override fun cleanup() {
        // Nothing to do
    }

    object Arg {
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }

    companion object {

        fun newIntent(context: Context, actionQueue: AmaliaAuthActionQueue): Intent {
            return Intent(context, AmaliaLaunchIntentsActivity::class.java).also {
                it.putExtra(Arg.NEXT_INTENTS, actionQueue)
            }
        }
    }
}
