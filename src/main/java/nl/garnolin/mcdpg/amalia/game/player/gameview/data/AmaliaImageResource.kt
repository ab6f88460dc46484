package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * An image from the app's resources or from an address.
 */
public sealed interface AmaliaImageResource {
    public data class Local(val resId: Int) : AmaliaImageResource
    public data class Url(val url: String) : AmaliaImageResource
}
