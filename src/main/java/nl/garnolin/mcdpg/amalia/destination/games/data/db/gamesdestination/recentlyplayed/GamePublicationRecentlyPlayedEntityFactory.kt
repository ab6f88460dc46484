package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider

/**
 * Builds the recently played rows: of a publication just played, or of a game that the legacy
 * database held (whose id then stands for both game and publication).
 */
internal class GamePublicationRecentlyPlayedEntityFactory(
    private val dayIdProvider: DayIdProvider,
) {
    fun create(gameId: String, gameVariantId: String, publicationId: String): GamePublicationRecentlyPlayedEntity {
        val now = System.currentTimeMillis()
        return GamePublicationRecentlyPlayedEntity(
            publicationId = publicationId,
            gameId = gameId,
            gameVariantId = gameVariantId,
            heading = "",
            category = "",
            dayId = dayIdProvider.getDayId(now),
            createdAt = now,
        )
    }

    fun create(publicationId: String, heading: String, category: String, dayId: String, createdAt: Long): GamePublicationRecentlyPlayedEntity =
        GamePublicationRecentlyPlayedEntity(
            publicationId = publicationId,
            gameId = publicationId,
            gameVariantId = "",
            heading = heading,
            category = category,
            dayId = dayId,
            createdAt = createdAt,
        )
}
