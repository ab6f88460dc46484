/*
 * Pairs a publication id with the status that the game reported, converted by the shared
 * GameStatusDataConverter, to build the progress model.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

/**
 * The progress that the game reported for a publication.
 */
internal class GamePublicationProgressConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {
    /**
     * The id passes through as given; only the status data is translated.
     */
    fun from(gamePublicationId: String, data: AmaliaInGameStatusData): GamePublicationProgress =
        GamePublicationProgress(
            gamePublicationId = gamePublicationId,
            statusData = gameStatusDataConverter.from(data),
        )
}
