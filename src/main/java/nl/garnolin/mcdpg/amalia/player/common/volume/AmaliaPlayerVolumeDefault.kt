package nl.garnolin.mcdpg.amalia.player.common.volume

/**
 * The volumes that a mute toggle switches between.
 */
object AmaliaPlayerVolumeDefault {
    const val ON: Float = 1f
    const val OFF: Float = 0f
}
