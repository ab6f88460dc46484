package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerException

/**
 * Wraps an error of the game player with the ids of the game it played.
 */
public class GamesDestinationPlayerExceptionFactory {

    public fun create(
        gameId: String,
        gameVariantId: String,
        publicationId: String,
        exception: Throwable,
    ): GamesDestinationPlayerException = GamesDestinationPlayerException(
        gameId = gameId,
        variantId = gameVariantId,
        publicationId = publicationId,
        cause = exception,
    )
}
