package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import java.util.concurrent.ConcurrentHashMap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication

/**
 * The publications that the BFF gave, kept by publication id while the app runs.
 */
internal class GamePublicationMemoryCache {
    private val items = ConcurrentHashMap<String, GamePublication>()

    fun get(publicationId: String): GamePublication? = items[publicationId]

    fun put(publication: GamePublication) {
        items[publication.publicationId] = publication
    }
}
