package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints

/**
 * The touch points that the BFF gave, kept while the app runs.
 */
internal class DynamicTouchPointsMemoryCache {
    @Volatile
    var dynamicTouchPoints: DynamicTouchPoints? = null
}
