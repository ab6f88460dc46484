/*
 * Gives previews named sample games and builds image URLs for their thumbnails.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList

/**
 * Named sample games for the destination's previews.
 */
internal object SampleDataSet {

    /**
     * A thumbnailImage holds only a file name and becomes a URL through getImageUrl.
     */
    data class Game(val id: String, val title: String, val thumbnailImage: String)

    object Games {
        val DragonPrincessOfWhiterun = Game(id = "dragon-princess", title = "Dragon Princess", thumbnailImage = "dragon-princess.png")
        val LegendOfCthulhu = Game(id = "legend-of-cthulhu", title = "Legend of Cthulhu", thumbnailImage = "legend-of-cthulhu.png")
        val Game2048 = Game(id = "2048", title = "2048", thumbnailImage = "2048.png")
        val DripSteel = Game(id = "drip-steel", title = "Drip Steel", thumbnailImage = "drip-steel.png")
    }

    object Hosts {
        private const val IMAGE_HOST = "https://images.games.example/"

        /**
         * Plain concatenation with no separator added. The host ends with a slash, so "2048.png"
         * is appended directly and the name must not begin with one.
         */
        fun getImageUrl(image: String): String = IMAGE_HOST + image
    }

    /**
     * One shared tracking value for every preview list.
     */
    val ListTrackingVariables = GameList.TrackingVariables(slug = "preview")
}
