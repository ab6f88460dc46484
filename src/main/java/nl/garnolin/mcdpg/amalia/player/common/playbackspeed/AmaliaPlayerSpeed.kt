package nl.garnolin.mcdpg.amalia.player.common.playbackspeed

/**
 * indexOf matches by exact Float equality, so 1.19f is unknown.
 */
@JvmInline
value class AmaliaPlayerSpeed(val value: Float) {
    /** The factor alone (1.5 for one and a half times), as the player's speed label shows it. */
    override fun toString(): String = value.toString()
}
