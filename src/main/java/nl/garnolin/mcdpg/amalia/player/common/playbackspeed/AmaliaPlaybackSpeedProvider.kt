/*
 * Steps through a fixed ring of speeds: 1, 1.2, 1.5, 1.8, 2, 0.5, 0.8, then back to 1.
 */
package nl.garnolin.mcdpg.amalia.player.common.playbackspeed

internal object AmaliaPlaybackSpeedProvider {
    private val options = listOf(1f, 1.2f, 1.5f, 1.8f, 2f, 0.5f, 0.8f).map { AmaliaPlayerSpeed(it) }

    /**
     * A speed not in the list counts as index 0, so the next speed is 1.2.
     */
    private fun getSpeedIndex(speed: AmaliaPlayerSpeed): Int = options.indexOf(speed).takeIf { it != -1 } ?: 0

    fun getNextPlaybackSpeed(currentSpeed: AmaliaPlayerSpeed): AmaliaPlayerSpeed {
        val nextIndex = getSpeedIndex(currentSpeed) + 1
        // The modulo wraps the end of the list, so from 0.8 at index 6 the next index is 7 % 7 =
        // 0, which is 1x.
        return options[nextIndex % options.size]
    }
}
