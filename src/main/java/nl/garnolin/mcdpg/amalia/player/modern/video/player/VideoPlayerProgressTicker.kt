/*
 * Polls a Media3 player every 250 ms and emits its progress as a flow. Polls made outside the
 * ready or buffering states are skipped, and so are ticks equal to the previous one.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

class VideoPlayerProgressTicker {

    private fun getValueToEmit(player: Player): AmaliaProgress? {
        // Progress is only reported while the player is ready or buffering
        if (player.playbackState !in listOf(Player.STATE_READY, Player.STATE_BUFFERING)) return null

        val position = player.currentPosition

        // A live item reports Infinite whatever its position.
        if (player.isCurrentMediaItemLive) return AmaliaProgress.Infinite

        // bufferedPercentage runs from 0 to 100, so 40 becomes 0.4f.
        return AmaliaProgress.Finite(
            position = position,
            duration = player.duration,
            bufferedFraction = player.bufferedPercentage.toFloat() / 100f,
        )
    }

    /**
     * This is a cold flow: each collector runs its own loop until it is cancelled, and delay is
     * the point where cancellation takes effect.
     */
    fun start(player: Player): Flow<AmaliaProgress> = flow {
        while (true) {
            val value = getValueToEmit(player)

            if (value != null) {
                emit(value)
            }

            delay(TICK_INTERVAL_MS)
        }
    }.distinctUntilChanged()

    companion object {
        private const val TICK_INTERVAL_MS = 250L
    }
}
