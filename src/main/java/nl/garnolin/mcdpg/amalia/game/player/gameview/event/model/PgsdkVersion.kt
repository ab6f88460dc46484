package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

/**
 * The version of the game SDK in the page; Unknown until the page answers RequestPgsdkVersion.
 */
public sealed interface PgsdkVersion {
    public data object Unknown : PgsdkVersion
    public data class Known(val version: String) : PgsdkVersion
}
