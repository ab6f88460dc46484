/*
 * Loads an episode page once per collection and converts the server's PageComponent into the
 * destination's page model. It then follows the episode's saved state, re-emitting the same page
 * data with an updated isBookmarked flag on each change. An API failure or a non-page response
 * ends the flow after one Failure.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ParagraphComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastMetaData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastPageData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastParagraphData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastShareInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.data.network.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * An episode's page from the server: its hero, its paragraphs, its share and tracking data, and
 * whether the episode is bookmarked (emitted again when that changes).
 */
class AmaliaPodcastEpisodePageUseCase(
    private val api: PodcastDestinationApi,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
) {
    /**
     * Each collection fetches the page again; within one collection only the bookmark flag changes
     * between emissions.
     */
    operator fun invoke(episodeId: String, isBookmarkingEnabled: Boolean): Flow<AmaliaResult<AmaliaPodcastEpisodePage>> = flow {
        // An API failure is passed through unchanged and the flow completes.
        when (val result = api.getEpisodePage(episodeId)) {
            is AmaliaResult.Failure -> emit(result)
            is AmaliaResult.Success -> {
                // Only a PageComponent has the featured, content, share and metadata parts read by
                // toPageData.
                val page = result.value as? PageComponent
                if (page == null) {
                    // The message names the componentName received in place of a page.
                    emit(AmaliaResult.Failure(IllegalStateException("Unexpected episode page: ${result.value.componentName}")))
                    return@flow
                }
                // Converted before subscribing to the bookmark flow, so each later emission pairs
                // this same data with a new flag.
                val data = page.toPageData()
                val isSavedFlow = if (isBookmarkingEnabled) {
                    // When the provider returns no flow for this id, the page is emitted once as
                    // not bookmarked, the same as with bookmarking turned off.
                    podcastBookmarkProvider.createIsSavedFlow(episodeId) ?: flowOf(false)
                } else {
                    flowOf(false)
                }
                // The == true comparison treats a null value, if the provider emits one, as not
                // saved.
                emitAll(isSavedFlow.map { isSaved -> AmaliaResult.Success(AmaliaPodcastEpisodePage(data, isSaved == true)) })
            }
        }
    }

    /**
     * Keeps only the HeroComponents of the featured list and the ParagraphComponents of the
     * content; any other component is dropped. Hero id, title and image URLs default to empty
     * strings, while description, call-to-action text and content count stay nullable.
     */
    private fun PageComponent.toPageData() = AmaliaPodcastPageData(
        featured = featured.orEmpty().filterIsInstance<HeroComponent>().map { hero ->
            AmaliaPodcastHeroData(
                contentId = hero.contentId.orEmpty(),
                title = hero.title.orEmpty(),
                description = hero.description,
                imageUrl = hero.posterImage?.buildUrl().orEmpty(),
                backgroundImageUrl = hero.backgroundImage?.buildUrl().orEmpty(),
                callToActionText = hero.callToActionText,
                contentCount = hero.contentCount,
            )
        },
        sections = content.filterIsInstance<ParagraphComponent>().map { AmaliaPodcastParagraphData(it.content) },
        shareInfo = shareInfo?.let { AmaliaPodcastShareInfo(title = it.title, url = it.url) },
        metaData = metaData?.let { AmaliaPodcastMetaData(pageNavPath = it.pageNavPath, title = it.title) },
    )
}
