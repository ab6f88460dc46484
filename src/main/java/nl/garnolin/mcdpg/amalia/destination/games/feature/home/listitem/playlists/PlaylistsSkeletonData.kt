/*
 * Builds fake playlists once, for skeleton rendering: three lists of four items each, with lorem
 * ipsum text in the sizes of real titles and subtitles.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Placeholder playlists for the loading skeleton; only their shape matters.
 */
internal object PlaylistsSkeletonData {
    /**
     * by lazy builds the list on first access and reuses it afterwards, so every skeleton shares
     * this one instance.
     */
    val playlists: ImmutableList<GameList> by lazy {
        List(3) {
            GameList(
                title = AmaliaLoremIpsum.short,
                items = List(4) {
                    // Every item is identical and not premium. Its id, icon source and slug are
                    // placeholders that nothing may open or load; featuredColumnSwimlanes ignores
                    // clicks while it shows a skeleton.
                    GameListItem(
                        gameId = "",
                        title = AmaliaLoremIpsum.short,
                        subtitle = AmaliaLoremIpsum.medium,
                        icon = Image(src = ""),
                        isPremium = false,
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(slug = ""),
            )
        }.toImmutableList()
    }
}
