/*
 * Turns a Media3 player's state into a polled stream of progress values. The stream samples the
 * player every 250 ms while the player is ready or buffering, and drops consecutive equal samples.
 * start builds the flow only once and returns it. A second start, or any start after dispose, logs
 * and returns null. dispose only sets a flag, and the loop checks that flag before each sample, so
 * collection ends at the next tick rather than at once.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AudioPlayerProgressTicker {

    companion object {
        private const val progressUpdateInterval = 250L
    }

    private var flow: Flow<AmaliaProgress>? = null
    private var isDisposed = false

    private fun createProgressionFlow(player: Player): Flow<AmaliaProgress> {
        return flow {
            while (true) {
                if (isDisposed) {
                    return@flow
                }
                val progressToEmit = getValueToEmit(player)

                if (progressToEmit != null) {
                    emit(progressToEmit)
                }
                delay(progressUpdateInterval)
            }
        }.distinctUntilChanged()
    }

    private fun getValueToEmit(player: Player): AmaliaProgress? {
        // In idle and ended states nothing is emitted, so the loop just waits and polls again.
        if (listOf(Player.STATE_READY, Player.STATE_BUFFERING).contains(player.playbackState).not()) {
            return null
        }

        val rawPosition = player.currentPosition

        // Live items report Infinite whatever the position is.
        if (player.isCurrentMediaItemLive) {
            return AmaliaProgress.Infinite
        }

        val totalDuration = player.duration
        // bufferedPercentage runs from 0 to 100, so for example 40 becomes 0.4f.
        val bufferedPercentage = player.bufferedPercentage / 100f

        return AmaliaProgress.Finite(rawPosition, totalDuration, bufferedPercentage)
    }

    fun dispose() {
        isDisposed = true
    }

    fun start(player: Player): Flow<AmaliaProgress>? {
        if (this.flow != null) {
            log(this, "Ticker is already running - cannot start again")
            return null
        }

        if (isDisposed) {
            log(this, "Ticker is disposed - cannot start again")
            return null
        }

        this.flow = createProgressionFlow(player)
        return this.flow
    }
}
