/*
 * Models the two kinds of action a podcast hero can show: a menu of labelled entries or a single
 * icon button.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.featured

import androidx.compose.ui.graphics.painter.Painter
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData

internal sealed interface PodcastHeroAction {
    data class MenuButton(
        val items: List<Item>
    ) : PodcastHeroAction {
        /**
         * Every click handler takes the hero data as an argument instead of holding it.
         */
        data class Item(
            val text: String,
            val onClick: (data: AmaliaPodcastHeroData) -> Unit
        )
    }

    data class IconButton(
        val painter: Painter,
        val onClick: (data: AmaliaPodcastHeroData) -> Unit
    ) : PodcastHeroAction
}
