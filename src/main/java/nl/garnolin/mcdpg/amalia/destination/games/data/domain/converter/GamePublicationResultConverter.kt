/*
 * Reads a stored result row back into GamePublicationResult, decoding its value type, text value
 * and rank through GameStatusDataConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

internal class GamePublicationResultConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {
    /**
     * Throws if the stored value type is unknown or its text does not parse, as
     * GameStatusDataConverter.from does.
     */
    fun from(entity: GamePublicationResultEntity): GamePublicationResult =
        GamePublicationResult(
            gamePublicationId = entity.publicationId,
            statusData = gameStatusDataConverter.from(entity.valueType, entity.value, entity.rank),
        )
}
