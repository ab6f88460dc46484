/*
 * Builds the podcast home screen's section list as a cold flow. It makes one server call for the
 * page, then does a one-off lookup of in-progress history, narrows it to podcasts and resolves it
 * to full episodes. It then combines the bookmark stream with the favourite-series stream and
 * rebuilds every section whenever either emits. mapSections takes those five inputs and does no
 * I/O: the hero goes first, then each content component is mapped in page order through
 * PodcastHomeSectionMapper. An API failure or a non-page response ends the flow after a single
 * Failure, and nothing after the page call runs.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.data.ContinueListeningItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.PodcastHomeSectionMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.network.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The podcast home page: the featured page from the server, its hero first, then its sections
 * filled with the user's own episodes in progress, bookmarks and favourite series (newest first). The page and
 * the episodes in progress are read once per collection; a change of the bookmarks or favourites
 * emits the sections again.
 */
internal class GetHomeSectionsUseCase(
    private val api: PodcastDestinationApi,
    private val createBookmarksFlow: CreateBookmarksFlowUsecase,
    private val getInProgressItems: GetInProgressMediaUseCase,
    private val filterPodcasts: FilterPodcastsUseCase,
    private val episodeRepository: AmaliaPodcastEpisodeRepository,
    private val favouriteDao: FavouriteDao,
    private val sectionMapper: PodcastHomeSectionMapper,
) {
    /**
     * Each collection starts over: the home page is fetched again and the in-progress lookup
     * reruns, so a collector that restarts gets fresh data. isBookmarkingEnabled is passed
     * straight to createBookmarksFlow, which decides what a disabled state yields.
     */
    operator fun invoke(isBookmarkingEnabled: Boolean): Flow<AmaliaResult<List<PodcastHomeSection>>> = flow {
        // A failure from the API is re-emitted unchanged as the flow's only element, and the flow
        // then completes.
        when (val home = api.getHome()) {
            is AmaliaResult.Failure -> emit(home)
            is AmaliaResult.Success -> {
                // The home endpoint can return any component type; only a PageComponent carries
                // the featured and content lists mapped below.
                val page = home.value as? PageComponent
                if (page == null) {
                    // The error names the componentName actually received, which tells which shape
                    // came back instead of a page.
                    emit(AmaliaResult.Failure(IllegalStateException("Unexpected podcast home: ${home.value.componentName}")))
                    // Returning here ends the flow after the single Failure, so the bookmark and
                    // favourite streams are never subscribed.
                    return@flow
                }
                // History must be read first because the continue-listening items are derived from
                // it. Both lists are read once and stay fixed while bookmarks and favourites keep
                // emitting, so progress made later is only seen when the flow is collected again.
                val historyItems = getHistoryItems()
                val continueListeningItems = getContinueListeningItems(historyItems)
                // combine emits nothing until both streams have emitted once, then rebuilds the
                // whole list on each change. For example, a new bookmark reruns mapSections with
                // the same page and history but the new bookmark list.
                emitAll(
                    combine(
                        createBookmarksFlow(isBookmarkingEnabled),
                        getFavouriteSeries(),
                    ) { bookmarkItems, favouriteItems ->
                        AmaliaResult.Success(
                            mapSections(page, bookmarkItems, historyItems, continueListeningItems, favouriteItems),
                        )
                    },
                )
            }
        }
    }

    /**
     * Only rows of type Series are read. Each emission of the DAO flow is mapped field by field
     * into a fresh Favourite list, which triggers a new home emission through combine.
     */
    private fun getFavouriteSeries(): Flow<List<Favourite>> =
        favouriteDao.getAllByType(FavouriteType.Series).map { entities ->
            entities.map { Favourite(it.id, it.title, it.imageUrl, it.subtitle, it.mountpoint, it.episodeCount) }
        }

    /**
     * Narrows the player's in-progress history to podcast entries through
     * filterPodcasts.filterInProgress.
     */
    private suspend fun getHistoryItems(): List<HistoryItemInProgress> =
        when (val result = getInProgressItems()) {
            is AmaliaResult.Success -> filterPodcasts.filterInProgress(result.value)
            // A failed lookup is treated as having no items in progress
            is AmaliaResult.Failure -> emptyList()
        }

    /**
     * Fetches the episode for each history item one at a time, in history order, so n items cost n
     * sequential repository calls. An item whose lookup fails is dropped rather than failing the
     * page: 3 items with one failed lookup give 2 continue-listening items.
     */
    private suspend fun getContinueListeningItems(historyItems: List<HistoryItemInProgress>): List<ContinueListeningItem> =
        historyItems.mapNotNull { historyItem ->
            when (val episode = episodeRepository.getPodcastEpisode(historyItem.episodeId)) {
                is AmaliaResult.Success -> ContinueListeningItem(historyItem, episode.value.podcastEpisode)
                is AmaliaResult.Failure -> null
            }
        }

    /**
     * Runs again for every combined emission and only fills the list it builds, so the same inputs
     * always give the same sections.
     */
    private fun mapSections(
        page: PageComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>,
        continueListeningItems: List<ContinueListeningItem>,
        favouriteItems: List<Favourite>,
    ): List<PodcastHomeSection> = buildList {
        // A Hero section is added only when the featured list holds at least one HeroComponent. A
        // null or hero-less featured list adds no hero, and non-hero featured components are
        // ignored.
        page.featured.orEmpty()
            .filterIsInstance<HeroComponent>()
            .map { it.toHeroSeries() }
            .takeIf { it.isNotEmpty() }
            ?.let { add(PodcastHomeSection.Hero(items = it)) }
        // Each content component yields at most one section, in page order. Unknown component
        // types add nothing, as does any null mapper result, so a page of unsupported components
        // gives an empty list still wrapped in Success. The favourites mapper also gets the
        // component's own TileComponent children.
        page.content.forEach { component ->
            when (component) {
                is SectionComponent -> sectionMapper.toSection(component, bookmarkItems, historyItems)
                is ContinueListeningComponent ->
                    sectionMapper.toContinueListening(component, bookmarkItems, continueListeningItems)
                is BookmarksComponent -> sectionMapper.toBookmarks(component, bookmarkItems, historyItems)
                is FavouritePodcastsComponent ->
                    sectionMapper.toFavourites(component, favouriteItems, component.content.filterIsInstance<TileComponent>())
                else -> null
            }?.let { add(it) }
        }
    }

    /**
     * Missing hero fields become empty strings, not null, and buildUrl is called only when the
     * image is present.
     */
    private fun HeroComponent.toHeroSeries() = PodcastHeroSeries(
        id = contentId.orEmpty(),
        name = title.orEmpty(),
        description = description.orEmpty(),
        podcastImageUrl = posterImage?.buildUrl().orEmpty(),
        backgroundImageUrl = backgroundImage?.buildUrl().orEmpty(),
    )
}
