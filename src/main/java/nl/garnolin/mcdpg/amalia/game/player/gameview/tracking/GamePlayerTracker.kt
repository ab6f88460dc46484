/*
 * Turns game and ad lifecycle calls into tracking events that all go to one callback, and repeats
 * a heartbeat event on a delayed loop. Each track method forwards its matching enum value straight
 * to onTrackEvent. The heartbeat loop calls onHeartbeat, which does the same. The loop is built
 * once per tracker for the given coroutine context and is driven only by startTrackGameHeartbeat
 * and stopTrackGameHeartbeat. The Factory holds the callback and the loop factory, so callers
 * supply only a coroutine context.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Internal constructor, so code outside the module gets trackers through Factory.create.
 */
class GamePlayerTracker internal constructor(
    delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    coroutineContext: CoroutineContext,
    private val onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit
) {

    // Emits a heartbeat event at a fixed interval, effectively without limit
    private val heartbeatRunner: AmaliaDelayedLoopableTask = delayedLoopableTaskFactory.create(
        coroutineContext, heartbeatInterval, Int.MAX_VALUE
    ) {
        onHeartbeat()
    }

    /**
     * Called from the loop's block, so heartbeat events arrive in the coroutine context given at
     * construction.
     */
    private fun onHeartbeat() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameHeartbeat)
    }

    /**
     * Delegates straight to the loop, so repeated calls behave however
     * AmaliaDelayedLoopableTask.start does.
     */
    fun startTrackGameHeartbeat() {
        heartbeatRunner.start()

    }

    fun stopTrackGameHeartbeat() {
        heartbeatRunner.stop()
    }

    fun trackGameAdEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdEnded)
    }

    fun trackGameAdStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdStarted)
    }

    fun trackGameEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameEnded)
    }

    fun trackGamePlayInitiated() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GamePlayInitiated)
    }

    fun trackGameShare() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameShare)
    }

    fun trackGameStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameStarted)
    }

    /**
     * One factory can make many trackers that share the same event callback, each with its own
     * heartbeat loop.
     */
    class Factory(
        private val onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
        private val delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory
    ) {
        fun create(coroutineContext: CoroutineContext) = GamePlayerTracker(
            delayedLoopableTaskFactory, coroutineContext, onTrackEvent
        )
    }

    companion object {
        /**
         * Read when each heartbeat loop is created, so changing it affects every tracker.
         */
        private val heartbeatInterval: Duration = 10.seconds
    }
}
