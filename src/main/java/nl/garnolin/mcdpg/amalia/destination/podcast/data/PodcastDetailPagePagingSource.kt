/*
 * Pages a podcast's episodes through the shared destination paging base. The first page is fetched
 * with getPodcastEpisodes as one component and wrapped into a one-item list. Later pages are
 * fetched with getMoreEpisodes from an item offset, and their tiles are passed on unchanged. The
 * nested Factory makes one source per podcast id, with the episode page size taken from settings.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import androidx.paging.PagingSource.LoadResult
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailNotFoundException
import nl.garnolin.mcdpg.amalia.destination.podcast.data.network.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.network.responsecode.AmaliaHttpResponseCode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class PodcastDetailPagePagingSource(
    private val podcastId: String,
    private val podcastDestinationApi: PodcastDestinationApi,
    pageSize: Int
) : AmaliaDestinationPagingSource<Component>(podcastId, pageSize) {

    override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component> {
        return podcastDestinationApi.getPodcastEpisodes(id, pageSize)
    }

    override suspend fun getNextItems(
        id: String,
        itemsOffset: Int,
        pageSize: Int
    ): AmaliaResult<List<TileComponent>> {
        return podcastDestinationApi.getMoreEpisodes(id, itemsOffset, pageSize)
    }

    /**
     * An HTTP error whose code AmaliaHttpResponseCode classes as a client error becomes
     * DetailNotFoundException for this podcast id. Any other failure, including other HTTP errors,
     * is passed on unchanged.
     */
    override fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, Component> {
        return if (exception is AmaliaNetworkException.HttpError &&
            AmaliaHttpResponseCode.Class.isClientError(exception.code)
        ) {
            LoadResult.Error(DetailNotFoundException(podcastId))
        } else {
            LoadResult.Error(exception)
        }
    }

    override fun mapInitialPageComponent(component: Component): List<Component> {
        // The initial call returns a single component, so the first page always holds exactly one
        // item.
        return listOf(component)
    }

    override fun mapNextPageItems(items: List<TileComponent>): List<TileComponent> {
        return items
    }

    class Factory(
        private val podcastDestinationApi: PodcastDestinationApi,
        private val podcastDestinationDataSettings: AmaliaDestinationPodcastDataSettings
    ) {
        /**
         * Each call builds a new source, because a source is tied to one podcast id.
         */
        fun createPagingSource(podcastId: String): PodcastDetailPagePagingSource {
            return PodcastDetailPagePagingSource(
                podcastId,
                podcastDestinationApi,
                podcastDestinationDataSettings.podcastEpisodePageSize
            )
        }
    }
}
