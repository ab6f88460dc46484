package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * How far the player got in a game publication that is not finished.
 */
data class GamePublicationProgress(
    val gamePublicationId: String,
    val statusData: GameStatusData,
)
