/*
 * Turns one home-page section into lazy-list content by matching its concrete HomeSectionData
 * type. It then calls the matching section composable with only the callbacks that apply to that
 * type. Highlight, continue-listening and episode sections each become exactly one list item.
 * Album sections instead receive the LazyListScope itself along with index, so the number of items
 * they add is up to them.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.foundation.lazy.LazyListScope
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album.PodcastAlbumSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.ContinueListeningSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode.EpisodeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight.PodcastHighlightSection

/**
 * Each click callback gets an id plus a position within the section; the remove callback gets only
 * an episode id. Callbacks that don't fit the section's type go unused for that call.
 */
internal fun LazyListScope.HomeSection(
    section: HomeSectionData,
    onPodcastHighlightClick: (seasonId: String, positionInSection: Int) -> Unit,
    onPodcastAlbumClick: (seasonId: String, positionInSection: Int) -> Unit,
    onEpisodeClick: (episodeId: String, positionInSection: Int) -> Unit,
    onContinueListeningItemClick: (episodeId: String, positionInSection: Int) -> Unit,
    onContinueListeningItemRemove: (episodeId: String) -> Unit,
    index: Int,
) {
    when (section) {
        is HomeSectionData.PodcastHighlightSectionData -> {
            item {
                PodcastHighlightSection(
                    section = section,
                    onItemClick = onPodcastHighlightClick,
                )
            }
        }

        is HomeSectionData.ContinueListeningSectionData -> {
            // Only this branch wires two callbacks, one for clicks and one for removing an item.
            item {
                ContinueListeningSection(
                    section = section,
                    onItemClick = onContinueListeningItemClick,
                    onItemRemove = onContinueListeningItemRemove,
                )
            }
        }

        is HomeSectionData.EpisodeSectionData -> {
            item {
                EpisodeSection(
                    section = section,
                    onItemClick = onEpisodeClick,
                )
            }
        }

        is HomeSectionData.PodcastAlbumSectionData -> {
            // Called directly on the scope rather than inside item, and it is the only branch that
            // uses index.
            PodcastAlbumSection(
                section = section,
                index,
                onItemClick = onPodcastAlbumClick,
            )
        }
    }
}
