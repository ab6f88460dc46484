package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import androidx.paging.Pager

import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

/**
 * Use-case to get a paged list of detail page items for a given detail page [id].
 *
 * @property pagingSourceFactory Inject a PodcastDetailPagePagingSource factory here.
 */
class GetPodcastDestinationDetailPageItemsPagerUseCase(
    private val pagingSourceFactory: PodcastDetailPagePagingSource.Factory,
) {
    /**
     * Entry point to retrieve the item list.
     */
    operator fun invoke(id: String): Pager<Int, DetailPageItem> =
        pagingSourceFactory.createPagingSource(id).toPager()
}
