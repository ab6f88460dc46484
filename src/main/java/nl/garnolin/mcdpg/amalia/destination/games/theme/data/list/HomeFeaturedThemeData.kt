/*
 * Wraps the featured swimlanes' dimensions. The nested Factory builds a new one on each create
 * call by asking its dimensions factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

/**
 * The home screen's featured swimlanes.
 */
data class HomeFeaturedThemeData(val dimensions: HomeFeaturedDimensionsThemeData) {
    class Factory(private val dimensionsFactory: HomeFeaturedDimensionsThemeData.Factory) {
        fun create(): HomeFeaturedThemeData = HomeFeaturedThemeData(dimensionsFactory.create())
    }
}
