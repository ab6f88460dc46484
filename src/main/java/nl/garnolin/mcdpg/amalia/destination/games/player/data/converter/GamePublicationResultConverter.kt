/*
 * Builds the result model from a publication id and the status that the game reported. Rank and
 * value are converted by GameStatusDataConverter, the same one that the progress converter uses.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

/**
 * The result that the game reported for a publication.
 */
internal class GamePublicationResultConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {
    /**
     * This has the same shape as the progress conversion; only the target type tells a result
     * apart from progress.
     */
    fun from(gamePublicationId: String, data: AmaliaInGameStatusData): GamePublicationResult =
        GamePublicationResult(
            gamePublicationId = gamePublicationId,
            statusData = gameStatusDataConverter.from(data),
        )
}
