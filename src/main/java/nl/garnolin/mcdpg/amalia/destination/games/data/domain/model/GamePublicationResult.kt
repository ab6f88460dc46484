package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * The result of a finished game publication.
 */
data class GamePublicationResult(
    val gamePublicationId: String,
    val statusData: GameStatusData,
)
