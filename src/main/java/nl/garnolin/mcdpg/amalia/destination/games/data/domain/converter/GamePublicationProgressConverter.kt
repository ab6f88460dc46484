/*
 * Reads a stored progress row back into GamePublicationProgress, decoding its value type, text
 * value and rank through GameStatusDataConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress

internal class GamePublicationProgressConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {
    /**
     * Throws if the stored value type is unknown or its text does not parse, just as
     * GameStatusDataConverter.from does.
     */
    fun from(entity: GamePublicationProgressEntity): GamePublicationProgress =
        GamePublicationProgress(
            gamePublicationId = entity.publicationId,
            statusData = gameStatusDataConverter.from(entity.valueType, entity.value, entity.rank),
        )
}
