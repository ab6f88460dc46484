package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.audio.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.destination.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.HomeSectionMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaInProgressUseCase
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * Use case for getting [HomeSectionData] used to fill the home page.
 *
 * @property podcastDestinationApi Api for the podcast destination.
 * @property getEpisodesInProgress Use case for getting episodes that are in progress.
 * @property filterPodcasts Use case for filtering podcasts.
 * @property homeSectionMapper Mapper for mapping home sections.
 *
 */
class GetPodcastDestinationHomeSectionsUseCase(
    private val podcastDestinationApi: PodcastDestinationApi,
    private val getEpisodesInProgress: GetMediaInProgressUseCase,
    private val filterPodcasts: FilterPodcastsUseCase,
    private val homeSectionMapper: HomeSectionMapper,
) {
    /**
     * Returns null when nothing in progress remains after filtering, or when the lookup fails.
     */
    private suspend fun getForContinueListening(component: ContinueListeningComponent): HomeSectionData.ContinueListeningSectionData? {
        val title = component.title
        // A failed progress lookup counts as no items, so it hides this section instead of failing
        // the whole home page.
        val filteredItems = when (val inProgressResult = getEpisodesInProgress()) {
            is AmaliaResult.Success -> filterPodcasts.filterInProgress(inProgressResult.value)
            is AmaliaResult.Failure -> emptyList()
        }
        // An empty result becomes null so the caller's mapNotNull drops the section rather than
        // showing an empty row.
        return if (filteredItems.isEmpty()) {
            null
        } else {
            HomeSectionData.ContinueListeningSectionData(
                title = title,
                items = filteredItems,
            )
        }
    }

    /**
     * Maps a SectionComponent to a HomeSection.
     *
     * The title is taken from the SectionComponent, the content from its first child component.
     */
    private fun getForSectionComponent(component: SectionComponent): HomeSectionData? =
        component.title.let { title ->
            when (val content = component.content.firstOrNull()) {
                is CarouselComponent -> homeSectionMapper.mapToHomeSection(title, content)
                is GridListComponent -> homeSectionMapper.mapToHomeSection(title, content)
                else -> null
            }
        }

    /**
     * Invokes the use case to retrieve a list of [HomeSectionData] to display on the home page.
     */
    suspend operator fun invoke(): AmaliaResult<List<HomeSectionData>> =
        when (val result = podcastDestinationApi.getHome()) {
            is AmaliaResult.Success -> {
                val homeSections =
                    when (val homePage = result.value as? PageComponent) {
                        // A response that is not a PageComponent yields an empty list, still
                        // reported as Success.
                        null -> {
                            emptyList()
                        }

                        else -> {
                            // Sections keep the API order. Unknown component types and sections
                            // that map to null are dropped. The suspend call inside works because
                            // mapNotNull is inline.
                            homePage.content.mapNotNull { section ->
                                when (section) {
                                    is SectionComponent -> getForSectionComponent(section)
                                    is ContinueListeningComponent -> getForContinueListening(section)
                                    else -> null
                                }
                            }
                        }
                    }
                AmaliaResult.Success(homeSections)
            }

            is AmaliaResult.Failure -> result
        }
}
