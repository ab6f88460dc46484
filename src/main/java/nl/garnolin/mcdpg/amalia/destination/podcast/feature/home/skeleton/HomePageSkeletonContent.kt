/*
 * Builds the podcast home page's loading placeholder as entries in a lazy list. The extension adds
 * a highlight row, a continue-listening row and an episode row to a LazyListScope, with spacers
 * between them, then an album section. A private factory fills each row with rowTileCount dummy
 * models, and the album section gets albumCount of them. Every section receives loading = true and
 * callbacks that do nothing, so tapping a placeholder has no effect. The preview shows the result
 * in a LazyColumn with five tiles, 25 albums and zero flags.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.common.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.album.PodcastAlbumSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.continuelistening.ContinueListeningSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode.EpisodeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.highlight.PodcastHighlightSection
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

@Suppress("ktlint:standard:function-naming")
internal fun LazyListScope.HomePageSkeletonContent(
    rowTileCount: Int = 5,
    albumCount: Int = 25,
    albumSectionFlags: Int,
) {
    // The 12 dp top gap and the 32 dp gaps below are list items of their own, so each one takes a
    // place in the list's item indices.
    item {
        Spacer(
            modifier = Modifier.height(12.dp),
        )
    }
    item {
        PodcastHighlightSection(
            data = createHighLightSkeletonData(rowTileCount),
            playAction = { _, _ -> },
            loading = true,
        )
    }
    item {
        Spacer(
            modifier = Modifier.height(32.dp),
        )
    }
    item {
        ContinueListeningSection(
            data = createContinueListeningSectionSkeletonData(rowTileCount),
            playAction = { _, _ -> },
            deleteAction = {},
            loading = true,
        )
    }
    item {
        Spacer(
            modifier = Modifier.height(32.dp),
        )
    }
    item {
        EpisodeSection(
            data = createEpisodeSectionSkeletonData(rowTileCount),
            playAction = { _, _ -> },
            loading = true,
        )
    }
    item {
        Spacer(
            modifier = Modifier.height(32.dp),
        )
    }
    // This call sits on the scope itself, not inside item, so PodcastAlbumSection adds its own
    // list entries. albumSectionFlags is passed through unchanged as imageLayoutFlags.
    PodcastAlbumSection(
        albumSectionData = createAlbumSectionSkeletonData(albumCount),
        imageLayoutFlags = albumSectionFlags,
        onClick = { _, _ -> },
        loading = true,
    )
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
internal fun PreviewHomePageSkeletonContent() {
    Preview {
        val rowCount = 5
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize(),
        ) {
            HomePageSkeletonContent(
                rowTileCount = rowCount,
                albumCount = 25,
                albumSectionFlags = 0,
            )
        }
    }
}

/**
 * The List lambda runs once per element, so generate is called anew for each of the count
 * highlights. Titles use count 12 and subtitles 256, so subtitles are the longer placeholder text.
 * This is the only factory that leaves the section title null.
 */
private fun createHighLightSkeletonData(count: Int): HomeSectionData.PodcastHighlightSectionData {
    val items =
        List(count) {
            PodcastHighlight(
                id = "",
                title = AmaliaLoremIpsumTextGenerator.generate(count = 12),
                subtitle = AmaliaLoremIpsumTextGenerator.generate(count = 256),
                media = "",
            )
        }
    return HomeSectionData.PodcastHighlightSectionData(
        title = null,
        items = items,
    )
}

/**
 * Only the section title gets generated text here. Every field of each HistoryItemInProgress is
 * blank, zero or false, so the placeholder tiles carry no text.
 */
private fun createContinueListeningSectionSkeletonData(count: Int): HomeSectionData.ContinueListeningSectionData {
    val title = AmaliaLoremIpsumTextGenerator.generate(count = 12)
    val items =
        List(count) {
            HistoryItemInProgress(
                id = "",
                episodeId = "",
                episodeName = "",
                episodeImageUrl = "",
                playheadMs = 0L,
                remainingLengthMs = 0L,
                isLiked = false,
            )
        }
    return HomeSectionData.ContinueListeningSectionData(
        title = title,
        items = items,
    )
}

/**
 * Each of the count episodes fills schemaPrefix, title, duration and commercialDate with generated
 * text of counts 5, 20, 16 and 12. With the default rowTileCount of 5, that gives five episodes.
 */
private fun createEpisodeSectionSkeletonData(count: Int): HomeSectionData.EpisodeSectionData {
    val topicTitle = AmaliaLoremIpsumTextGenerator.generate(count = 12)
    val episodes =
        List(count) {
            Episode(
                id = "",
                schemaPrefix = AmaliaLoremIpsumTextGenerator.generate(count = 5),
                title = AmaliaLoremIpsumTextGenerator.generate(count = 20),
                duration = AmaliaLoremIpsumTextGenerator.generate(count = 16),
                commercialDate = AmaliaLoremIpsumTextGenerator.generate(count = 12),
                imageUrl = "",
                isStreamsOnly = false,
            )
        }
    return HomeSectionData.EpisodeSectionData(
        title = topicTitle,
        episodes = episodes,
    )
}

/**
 * With the default albumCount of 25, this builds 25 placeholder albums, far more than the five
 * tiles in each row section above.
 */
private fun createAlbumSectionSkeletonData(count: Int): HomeSectionData.PodcastAlbumSectionData {
    val title = AmaliaLoremIpsumTextGenerator.generate(count = 12)
    val items =
        List(count) {
            PodcastAlbum(
                id = "",
                title = AmaliaLoremIpsumTextGenerator.generate(count = 16),
                description = AmaliaLoremIpsumTextGenerator.generate(count = 12),
                imageUrl = "",
            )
        }
    return HomeSectionData.PodcastAlbumSectionData(
        title = title,
        items = items,
    )
}
