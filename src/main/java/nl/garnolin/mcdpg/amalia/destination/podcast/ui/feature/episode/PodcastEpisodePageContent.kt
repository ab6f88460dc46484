/*
 * Lays out the episode page as a toolbar above a body that fills the remaining height. The body
 * depends on the state: a skeleton while loading, or the shared podcast destination content built
 * from the page data. Any other state leaves the body empty. Actions from the shared content are
 * translated into page actions, so of those actions only a hero button click reaches the caller,
 * as a play request.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.PodcastDestinationAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.PodcastDestinationContent
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.model.mapFeatured
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.model.mapSections

/**
 * Stateless: it renders only what state holds and reports user input through onAction, leaving
 * navigation and view-model calls to the caller.
 */
@Composable
internal fun PodcastEpisodePageContent(
    state: PodcastEpisodePageState,
    onAction: (PodcastEpisodePageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The toolbar gets the state in every branch, so it is drawn even while the page is
        // loading.
        PodcastEpisodePageToolbar(state = state, onAction = onAction)

        // weight(1f) gives the box all the height left under the toolbar, so the fillMaxSize
        // children inside fill only that space, not the whole column.
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
            when (state) {
                is PodcastEpisodePageState.Loading -> PodcastEpisodePageSkeleton(modifier = Modifier.fillMaxSize())
                is PodcastEpisodePageState.Content -> {
                    // mapFeatured and mapSections run again on every recomposition of this branch,
                    // since their results are not remembered.
                    val featured = state.pageData.mapFeatured(emptyList(), false)
                    val sections = state.pageData.mapSections()
                    // HeroDescriptionClick is swallowed here, so onAction never sees it.
                    PodcastDestinationContent(
                        featured = featured,
                        sections = sections,
                        onAction = { action ->
                            when (action) {
                                is PodcastDestinationAction.HeroButtonClick -> onAction(PodcastEpisodePageAction.PlayEpisode)
                                is PodcastDestinationAction.HeroDescriptionClick -> {
                                }
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                else -> {}
            }
        }
    }
}
