/*
 * Cycles through a fixed list of playback speeds, giving the one after the current speed and
 * wrapping back to the start after the last one.
 */
package nl.garnolin.mcdpg.amalia.player.common.playbackspeed

object PlaybackSpeedProvider {

    private val options = listOf(1f, 1.2f, 1.5f, 1.8f, 2f, 0.5f, 0.8f).map { AmaliaPlayerSpeed(it) }

    // Unknown speeds fall back to the first option
    private fun getSpeedIndex(speed: AmaliaPlayerSpeed): Int {
        val index = options.indexOf(speed)
        return if (index == -1) 0 else index
    }

    fun getNextPlaybackSpeed(currentSpeed: AmaliaPlayerSpeed): AmaliaPlayerSpeed {
        // An unknown speed maps to index 0, so it moves on to 1.2f.
        val nextIndex = getSpeedIndex(currentSpeed) + 1
        // From 0.8f at index 6, 7 % 7 wraps to 0 and gives 1f.
        return options[nextIndex % options.size]
    }
}
