/*
 * Produces the paged list of items for a podcast series detail page. Paged components for the
 * series are combined with bookmark data and the filtered list of in-progress media. Each
 * component is mapped into zero or more detail items: page components go through the page mapper,
 * tile components become a single episode, and anything else is dropped. The page size comes from
 * the data settings, and the caller's scope holds the paging cache.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GetDetailItemsUseCase(
    private val dataSettings: AmaliaDestinationPodcastDataSettings,
    private val pagingSourceFactory: PodcastDetailPagePagingSource.Factory,
    private val createBookmarksFlow: CreateBookmarksFlowUsecase,
    private val getInProgressItems: GetInProgressMediaUseCase,
    private val filterPodcasts: FilterPodcastsUseCase,
    internal val detailPageMapper: DetailPageMapper,
    internal val detailEpisodeMapper: DetailEpisodeMapper
) {
    /**
     * Emits exactly one list per collection, so in-progress data is read once when the combined
     * flow starts rather than tracked while it runs.
     */
    private fun createAllInProgressFlow(): Flow<List<HistoryItemInProgress>> = flow {
        // A failed lookup is treated as having no items in progress
        val items = when (val result = getInProgressItems()) {
            is AmaliaResult.Success -> result.value
            is AmaliaResult.Failure -> emptyList()
        }
        emit(filterPodcasts.filterInProgress(items))
    }

    private fun createPagedItemsFlow(
        id: String,
        scope: CoroutineScope
    ): Flow<PagingData<Component>> {
        // The factory lambda builds a fresh paging source for the same series id each time the
        // pager needs one, and cachedIn keeps loaded pages in the given scope so later collectors
        // reuse them instead of reloading.
        return Pager(
            config = PagingConfig(pageSize = dataSettings.podcastEpisodePageSize),
            pagingSourceFactory = { pagingSourceFactory.createPagingSource(id) }
        ).flow.cachedIn(scope)
    }

    operator fun invoke(
        podcastSeriesId: String,
        isBookmarkingEnabled: Boolean,
        scope: CoroutineScope
    ): Flow<PagingData<DetailPageItem>> {
        // combine emits nothing until all three flows have emitted at least once; after that, a
        // new value from any of them re-maps the latest paging data with the latest bookmarks and
        // in-progress items.
        return combine(
            createPagedItemsFlow(
                podcastSeriesId,
                scope
            ),
            createBookmarksFlow(isBookmarkingEnabled),
            createAllInProgressFlow()
        ) { pagingData, bookmarkItems, inProgressItems ->
            pagingData.flatMap { component ->
                when (component) {
                    is PageComponent -> detailPageMapper.mapToDetailPageItems(
                        podcastSeriesId,
                        component,
                        bookmarkItems,
                        inProgressItems
                    )
                    is TileComponent -> listOf(
                        DetailPageItem.Episode(
                            detailEpisodeMapper.mapToDetailEpisode(
                                component,
                                bookmarkItems,
                                inProgressItems
                            )
                        )
                    )
                    else -> {
                        // Other component types are logged and contribute no items. So one tile
                        // yields one episode, a page component may yield several items, and an
                        // unknown component yields none.
                        log("Unexpected component type: ${component.componentName}")
                        emptyList()
                    }
                }
            }
        }
    }
}
