package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This [CancelableActionsQueue] is a wrapper around a coroutine that will store delayed actions that need to run at some point,
 * but only if they're not cancelled prematurely. In short:
 * 1. Takes an unlimited amount of actions
 * 2. Stores them in a queue to be executed after a delay [delayTime]
 * 3. Supports cancelling the queue, meaning any actions after a cancellation that dropped pending actions will be skipped
 *
 * If [cancel] is called while no actions are pending, actions added afterwards are invoked right away,
 * unless an earlier cancel already dropped pending actions.
 *
 */
public class CancelableActionsQueue private constructor(
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    delayTime: Duration
) {
    public class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher
    ) {
        /**
         * Creates a new [CancelableActionsQueue] with the given [delayTime].
         * @param delayTime The delay time before the actions are invoked.
         */
        public fun create(delayTime: Duration): CancelableActionsQueue =
            CancelableActionsQueue(mainDispatcher, ioDispatcher, delayTime)
    }

    private val actions = mutableListOf<() -> Unit>()
    private var isCanceledPrematurely = false
    /**
     * The one-shot delay starts when the queue is constructed, not when the first action is added.
     */
    private val initialJob =
        CoroutineScope(mainDispatcher).launch {
            withContext(ioDispatcher) {
                delay(delayTime)
            }
            // Runs back on mainDispatcher after waiting on ioDispatcher.
            invokeActions()
        }

    private fun invokeActions() {
        // Removing before invoking lets actions queued while draining run in the same pass.
        while (actions.isNotEmpty()) actions.removeFirst().invoke()
    }

    /**
     * Cancels the delay and drops all pending actions.
     * If any actions were pending, actions added after this will be skipped.
     */
    public fun cancel() {
        initialJob.cancel()
        // Only a cancel that dropped pending actions blocks later ones; cancelling an empty queue
        // makes later actions run immediately, unless an earlier cancel already blocked them.
        isCanceledPrematurely = isCanceledPrematurely || actions.isNotEmpty()
        actions.clear()
    }

    /**
     * Adds an action to the queue, unless the queue was canceled prematurely.
     * Once the initial job is no longer active, all stored actions are invoked.
     */
    public operator fun invoke(action: Function0<Unit>) {
        if (!isCanceledPrematurely) actions.add(action)
        // Once the delay finished or was cancelled, the just-added action runs right away; after a
        // premature cancel the list stays empty.
        if (!initialJob.isActive) invokeActions()
    }
}
