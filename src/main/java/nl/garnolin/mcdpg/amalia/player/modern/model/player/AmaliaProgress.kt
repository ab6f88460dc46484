package nl.garnolin.mcdpg.amalia.player.modern.model.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How far a player is into its media: a position in a known duration, a live stream without end,
 * or not known yet.
 */
sealed interface AmaliaProgress : Parcelable {

    /**
     * @property position the position in milliseconds
     * @property duration the duration in milliseconds
     * @property bufferedFraction the buffered part of the media, from 0 to 1
     */
    @Parcelize
    data class Finite(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float,
    ) : AmaliaProgress {
        fun getRemainingMillis(): Long = (duration - position).coerceAtLeast(0L)
    }

    @Parcelize
    data object Infinite : AmaliaProgress

    @Parcelize
    data object Unknown : AmaliaProgress
}
