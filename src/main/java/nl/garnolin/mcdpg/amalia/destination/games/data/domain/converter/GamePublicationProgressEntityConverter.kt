/*
 * Builds the progress row to store from a reported progress and its publication. All three ids are
 * taken from the publication, not from the progress's own gamePublicationId.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress

internal class GamePublicationProgressEntityConverter {
    /**
     * Uses its own GameStatusDataConverter; the type and text it writes are exactly the ones
     * GameStatusDataConverter.from parses back.
     */
    private val gameStatusDataConverter = GameStatusDataConverter()

    /**
     * createdAt and updatedAt are written as given, so the caller decides both timestamps,
     * including whether a row counts as new.
     */
    fun from(
        progress: GamePublicationProgress,
        publication: GamePublication,
        createdAt: Long,
        updatedAt: Long,
    ): GamePublicationProgressEntity =
        GamePublicationProgressEntity(
            publicationId = publication.publicationId,
            gameId = publication.gameId,
            gameVariantId = publication.gameVariantId,
            valueType = gameStatusDataConverter.typeOf(progress.statusData.value),
            value = gameStatusDataConverter.textOf(progress.statusData.value),
            rank = progress.statusData.rank,
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
}
