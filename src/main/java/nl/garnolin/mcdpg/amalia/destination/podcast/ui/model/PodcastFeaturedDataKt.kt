/*
 * Turns a podcast page's featured entries into an immutable list of hero items and drops metadata
 * entries, so only heroes reach the UI.
 */
@file:JvmName("PodcastFeaturedDataKt")

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.model

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastPageData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.featured.PodcastHeroAction

@Composable
internal fun AmaliaPodcastPageData.mapFeatured(
    heroActions: List<PodcastHeroAction>,
    isDescriptionEnabled: Boolean = true,
): ImmutableList<PodcastFeaturedData.Hero> {
    // The when has no else branch, so a new featured subtype will not compile until it gets a case
    // here.
    return featured
        .mapNotNull { content ->
            when (content) {
                is AmaliaPodcastHeroData ->
                    PodcastFeaturedData.Hero(
                        data = content,
                        actions = heroActions,
                        isDescriptionEnabled = isDescriptionEnabled,
                    )

                // Meta data is not mapped to featured content
                is AmaliaPodcastFeaturedMetaData -> null
            }
        }
        .toImmutableList()
}
