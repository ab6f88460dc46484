/*
 * Builds the result row to store from a finished game's result and its publication. The
 * publication, game and variant ids all come from the publication, not from the result's own id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

internal class GamePublicationResultEntityConverter {
    /**
     * Uses its own GameStatusDataConverter, so the type name and text written here are the ones
     * from parses when the row is read.
     */
    private val gameStatusDataConverter = GameStatusDataConverter()

    /**
     * Both timestamps are stored exactly as passed in; the caller supplies them.
     */
    fun from(
        result: GamePublicationResult,
        publication: GamePublication,
        createdAt: Long,
        updatedAt: Long,
    ): GamePublicationResultEntity =
        GamePublicationResultEntity(
            publicationId = publication.publicationId,
            gameId = publication.gameId,
            gameVariantId = publication.gameVariantId,
            valueType = gameStatusDataConverter.typeOf(result.statusData.value),
            value = gameStatusDataConverter.textOf(result.statusData.value),
            rank = result.statusData.rank,
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
}
