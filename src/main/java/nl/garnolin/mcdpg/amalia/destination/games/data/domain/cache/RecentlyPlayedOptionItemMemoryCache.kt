package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import java.util.concurrent.ConcurrentHashMap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * The recently played games' teasers that the BFF gave, kept by game id while the app runs, so a
 * game played again needs no new request.
 */
internal class RecentlyPlayedOptionItemMemoryCache {
    private val items = ConcurrentHashMap<String, RecentlyPlayedOptionItem>()

    fun get(gameId: String): RecentlyPlayedOptionItem? = items[gameId]

    fun put(items: List<RecentlyPlayedOptionItem>) {
        items.forEach { this.items[it.gameId] = it }
    }
}
