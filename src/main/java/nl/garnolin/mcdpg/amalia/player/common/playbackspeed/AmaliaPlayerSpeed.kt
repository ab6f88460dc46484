package nl.garnolin.mcdpg.amalia.player.common.playbackspeed

/**
 * indexOf matches by exact Float equality, so 1.19f is unknown.
 */
@JvmInline
value class AmaliaPlayerSpeed(val value: Float)
