package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData

/**
 * What the bookmarks row shows while the user has no bookmarks: the empty tile that explains them.
 */
internal val PodcastBookmarksPlaceholder: @Composable ColumnScope.() -> Unit = {
    PodcastBookmarksEmptyTile()
}

/**
 * Sample bookmarks sections for the previews.
 */
internal object PreviewSection {
    val EpisodeListItems: List<PodcastEpisode> = List(4) { index -> CommonMockData.createMockDetailEpisode(index) }

    fun Bookmarks(items: List<PodcastEpisode>) = PodcastHomeSection.Bookmarks(title = "Mijn lijst", items = items)
}

/**
 * The spacing of the previews' rows.
 */
internal object Dimensions {
    val spacingSmall = 12.dp
    val spacingMedium = 16.dp
}
