/*
 * Runs a task a fixed number of times, waiting one interval before each run, and lets callers
 * pause and resume without losing time already waited. start launches a loop that waits on the
 * given context and then invokes the task on the main dispatcher. pause cancels the loop and adds
 * the time waited so far in the current iteration to ranIterationTime. stop resets all progress.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class AmaliaDelayedLoopableTask private constructor(
    private val interval: Duration,
    private val iterations: Int,
    private val task: Function0<Unit>,
    private val coroutineContext: CoroutineContext,
    private val mainDispatcher: CoroutineDispatcher
) {
    public class Factory(
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher
    ) {
        /**
         * By default the loop waits on the factory's IO dispatcher. Only the task itself hops to
         * main.
         */
        public fun create(
            coroutineContext: CoroutineContext = ioDispatcher,
            interval: Duration,
            iterations: Int,
            task: Function0<Unit>
        ): AmaliaDelayedLoopableTask = AmaliaDelayedLoopableTask(
            interval = interval,
            iterations = iterations,
            task = task,
            coroutineContext = coroutineContext,
            mainDispatcher = mainDispatcher
        )
    }

    private var currentIteration = 0
    private var loopStartTime = 0L
    private var ranIterationTime = 0L
    private var taskJob: Job? = null
    private val scope
        get() = CoroutineScope(coroutineContext)

    public fun start() {
        taskJob?.cancel()
        taskJob = null
        taskJob = scope.launch {
            while (currentIteration < iterations) {
                loopStartTime = System.currentTimeMillis()
                // The wait is shortened by any time saved at a pause. For example, with a 1000 ms
                // interval and a pause 300 ms in, the next start waits 700 ms.
                delay(interval.inWholeMilliseconds - ranIterationTime)
                withContext(mainDispatcher) {
                    task.invoke()
                }
                // Reset here so only the first wait after a resume is shortened.
                ranIterationTime = 0L
                // start does not reset this count, so resuming continues it, and a finished task
                // stays done until stop.
                currentIteration++
            }
        }
    }

    public fun pause() {
        taskJob?.cancel()
        taskJob = null
        ranIterationTime += System.currentTimeMillis() - loopStartTime
    }

    public fun stop() {
        ranIterationTime = 0L
        loopStartTime = 0L
        currentIteration = 0
        taskJob?.cancel()
        taskJob = null
    }
}
