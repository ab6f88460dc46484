/*
 * Fills a lazy list with placeholder content shaped like a podcast detail page: one hero item,
 * then identical episode rows, each drawn through DetailPageSection with empty favourites. Both
 * placeholders carry the same long lorem ipsum text; other fields are blank, null or zero.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageSection

/**
 * Zero episodeCount leaves only the hero; a negative value makes List throw.
 */
internal fun LazyListScope.DetailPageSkeleton(episodeCount: Int = 10) {
    val text = AmaliaLoremIpsum.long

    val header = DetailPageItem.Hero("", "", "", text, "", "", "", null)

    val episode = PodcastEpisode(
        "",
        "",
        "",
        text,
        "",
        null,
        null,
        null,
        0L,
        0L,
        false,
        false,
        PodcastEpisode.Usage.MISC,
        null,
    )

    // The hero comes first, so the default of 10 gives 11 items.
    val skeletonItems = listOf(header) + List(episodeCount) { DetailPageItem.Episode(episode) }

    items(skeletonItems) { item ->
        DetailPageSection(
            item,
            FavouritesParameters.EMPTY,
            false,
            { },
            true,
        )
    }
}
