package nl.garnolin.mcdpg.amalia.destination.games.player.ui

/**
 * Exception that wraps a [Throwable] to add more context.
 */
public data class GamesDestinationPlayerException(
    val gameId: String,
    val variantId: String,
    val publicationId: String,
    override val cause: Throwable
) : Exception("Error related to: gameId $gameId, variantId $variantId, publicationId $publicationId", cause)
