/*
 * Builds the ordered item list for a podcast detail page from a page component: an optional hero
 * from the featured area, then one item per episode tile, then an optional share item. Each part
 * is looked up on its own and left out when its source is absent. The bookmark and in-progress
 * lists are only passed through to the episode conversion.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

internal class DetailPageMapper(
    private val episodeMapper: DetailEpisodeMapper,
    private val highlightMapper: DetailHighlightMapper,
) {

    /**
     * Returns the first element of type T, or null if none exists; the type parameter is reified
     * so filterIsInstance can check T at runtime.
     */
    private inline fun <reified T> List<Component>.firstOfInstanceOrNull(): T? = this.filterIsInstance<T>().firstOrNull()

    private fun mapEpisodes(
        pageComponent: PageComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        inProgressItems: List<HistoryItemInProgress>
    ): List<DetailPageItem.Episode>? {
        // Only the first section and, inside it, only the first loadable list are read. If either
        // is missing, the result is null and no episodes are added. Children of the list that are
        // not tiles are skipped.
        return pageComponent.content
            .firstOfInstanceOrNull<SectionComponent>()
            ?.content
            ?.firstOfInstanceOrNull<LoadableListComponent>()
            ?.content
            ?.filterIsInstance<TileComponent>()
            ?.map { episodeMapper.mapToDetailEpisode(it, bookmarkItems, inProgressItems) }
            ?.map { DetailPageItem.Episode(it) }
    }

    private fun mapHighlights(pageComponent: PageComponent, podcastSeriesId: String): DetailPageItem.Hero? {
        return pageComponent.featured
            ?.firstOfInstanceOrNull<HeroComponent>()
            ?.let { highlightMapper.mapToDetailHero(podcastSeriesId, it) }
    }

    private fun mapShareInfo(pageComponent: PageComponent): DetailPageItem.ShareInfo? = pageComponent.shareInfo?.run {
        DetailPageItem.ShareInfo(title, url)
    }

    fun mapToDetailPageItems(
        podcastSeriesId: String,
        pageComponent: PageComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        inProgressItems: List<HistoryItemInProgress>
    ): List<DetailPageItem> = buildList {
        // The order of the calls sets the page order: hero, then episodes, then share info.
        mapHighlights(pageComponent, podcastSeriesId)?.run { add(this) }
        mapEpisodes(pageComponent, bookmarkItems, inProgressItems)?.run { addAll(this) }
        mapShareInfo(pageComponent)?.run { add(this) }
    }
}
