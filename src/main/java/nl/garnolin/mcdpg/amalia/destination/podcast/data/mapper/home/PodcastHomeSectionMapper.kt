/*
 * Converts home-page components into PodcastHomeSection values. The section kind comes from the
 * component class and, for carousels and grids, from the single type shared by their tiles.
 * Carousel and grid tiles become albums, highlights or episodes through the shared tile mapper.
 * Bookmarks, continue-listening and favourites sections are filled from the user lists passed in,
 * not from the component's content. Every builder except toBookmarks can return null for an empty
 * or unsupported section, so the caller can drop it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home

import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent.Type
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.data.ContinueListeningItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection.AlbumGrid
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection.AlbumList
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection.Bookmarks
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection.ContinueListening
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection.EpisodeList
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection.Favourites
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection.HighlightList
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class PodcastHomeSectionMapper(
    private val podcastTileMapper: PodcastTileMapper,
) {

    // The tile type shared by all tiles, or null when the tiles are empty or of mixed types
    private fun List<TileComponent>.getDistinctType(): Type? = this
        .distinctBy { it.type }
        .singleOrNull()
        ?.type

    private fun GridListComponent.toGrid(title: String): PodcastHomeSection? {
        val tiles: List<TileComponent> = content.filterIsInstance<TileComponent>()

        // A grid that mixes tile types is dropped as a whole rather than mapped in part.
        val type = tiles.getDistinctType() ?: return null

        // Grids support only album tiles; any other shared type is logged and the grid is dropped.
        return when (type) {
            // No emptiness check is needed here, because a non-null type means at least one tile
            // exists.
            Type.Album -> AlbumGrid(
                title = title,
                items = tiles.map(podcastTileMapper::toAlbum),
            )

            else -> {
                log("Unsupported tile type: $type found in grid list")
                null
            }
        }
    }

    /**
     * Carousels accept album, highlight and single-episode tiles. Only single-episode tiles use
     * the bookmark and history lists, which are passed to the episode conversion.
     */
    private fun CarouselComponent.toList(
        title: String,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): PodcastHomeSection? {
        val tiles: List<TileComponent> = content.filterIsInstance<TileComponent>()

        val type = tiles.getDistinctType() ?: return null

        return when (type) {
            Type.Album -> {
                AlbumList(
                    title = title,
                    items = tiles.map(podcastTileMapper::toAlbum),
                ).takeIf { it.items.isNotEmpty() }
            }
            Type.Highlight -> {
                HighlightList(
                    title = title,
                    items = tiles.map(podcastTileMapper::toHighlight),
                ).takeIf { it.items.isNotEmpty() }
            }
            Type.Single -> {
                EpisodeList(
                    title = title,
                    items = tiles.map { podcastTileMapper.toMiscEpisode(it, bookmarkItems, historyItems) },
                ).takeIf { it.items.isNotEmpty() }
            }
            else -> {
                log("Unsupported tile type: $type found in carousel")
                null
            }
        }
    }

    /**
     * The items come from the bookmark list, and the component supplies only the title. Each
     * bookmark is converted together with the full in-progress list. Unlike the other builders,
     * this always returns a section, even when there are no bookmarks.
     */
    fun toBookmarks(
        component: BookmarksComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): Bookmarks = Bookmarks(
        title = component.title,
        items = bookmarkItems.map { podcastTileMapper.toBookmarkedEpisode(it, historyItems) }
    )

    /**
     * The items come from the list passed in, and map keeps that list's size, so an empty
     * continue-listening list gives null.
     */
    fun toContinueListening(
        component: ContinueListeningComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        continueListeningItems: List<ContinueListeningItem>
    ): ContinueListening? = ContinueListening(
        title = component.title,
        items = continueListeningItems.map { podcastTileMapper.toContinueListeningEpisode(it, bookmarkItems) }
    ).takeIf { it.items.isNotEmpty() }

    /**
     * The section is kept if it has at least one favourite or at least one teaser. For example, no
     * favourites but two teaser tiles still yields a section. Favourites are passed through
     * unchanged, while teaser tiles are mapped.
     */
    fun toFavourites(
        component: FavouritePodcastsComponent,
        favouriteItems: List<Favourite>,
        teaserItems: List<TileComponent>
    ): Favourites? = Favourites(
        title = component.title,
        items = favouriteItems,
        teasers = teaserItems.map { podcastTileMapper.toFavourite(it) }
    ).takeIf { it.items.isNotEmpty() || it.teasers.isNotEmpty() }

    fun toSection(
        component: SectionComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>
    ): PodcastHomeSection? {
        // Only the first child decides the section type, and any further children are ignored.
        // Empty content yields no child, so the section is dropped.
        val contentComponent = component.content.firstOrNull()

        // Only a carousel or a grid is supported as the first child, and any other kind yields
        // null. A missing section title becomes an empty string.
        return when (contentComponent) {
            is CarouselComponent -> contentComponent.toList(component.title.orEmpty(), bookmarkItems, historyItems)
            is GridListComponent -> contentComponent.toGrid(component.title.orEmpty())
            else -> null
        }
    }
}
