/*
 * Renders one entry of the podcast detail list. A hero item becomes a DetailHeader, and an episode
 * item becomes an episode tile. Every user gesture is turned into a PodcastDetailAction and sent
 * through the single onAction callback. A null item or any other item type draws nothing.
 * showAsSkeleton is passed through to both branches, so the same code also draws loading
 * placeholders.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

@Suppress("LongMethod")
@Composable
fun DetailPageSection(
    item: DetailPageItem?,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    isTablet: Boolean,
    contentWidthFraction: Float,
    onAction: (PodcastDetailAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    when (item) {
        is DetailPageItem.Hero -> {
            // The hero info lambda captures the current item and is rebuilt on every
            // recomposition. The play-first-episode lambda is remembered with onAction as its key,
            // so it keeps the same instance until a different onAction is passed.
            val onShowHeroInfo = { onAction(PodcastDetailAction.ShowHeroInfo(item)) }
            val onPlayFirstEpisode = remember(onAction) { { onAction(PodcastDetailAction.PlayFirstEpisode) } }

            DetailHeader(
                hero = item,
                favouritesParameters = favouritesParameters,
                onShowHeroInfo = onShowHeroInfo,
                onPlayFirstEpisode = onPlayFirstEpisode,
                isTablet = isTablet,
                showAsSkeleton = showAsSkeleton,
            )
        }

        is DetailPageItem.Episode -> {
            val episodeData = item.episodeData

            // The bookmark action is always built, but the actions list holds it only when
            // isBookmarkingEnabled is true; otherwise the tile gets an empty list.
            val bookmarkAction =
                PodcastEpisodeAction.ToggleBookmark(updateBookmarkIcon = true) { onAction(PodcastDetailAction.ToggleBookmark(episodeData)) }
            val actions =
                buildList {
                    if (isBookmarkingEnabled) {
                        add(bookmarkAction)
                    }
                }

            // contentWidthFraction narrows the tile. For example, 0.5f in an 800dp row gives a
            // 400dp tile whose content sits inside 10dp on each side. isAnimated follows
            // showAsSkeleton, and a tap plays the episode by its id.
            PodcastEpisodeTile(
                episode = episodeData,
                modifier =
                    Modifier
                        .fillMaxWidth(contentWidthFraction)
                        .padding(horizontal = 10.dp),
                isAnimated = showAsSkeleton,
                onClick = { onAction(PodcastDetailAction.PlayEpisode(episodeData.id)) },
                onShowInfo = { onAction(PodcastDetailAction.ShowEpisodeInfo(episodeData)) },
                actions = actions,
            )
        }

        // Null and unhandled item types emit no UI.
        null -> {}

        else -> {}
    }
}

@Preview
@Composable
fun PreviewDetailPageSection() {
    // The preview uses empty favourites, bookmarking off, phone layout and full width, and ignores
    // actions.
    PreviewRoot {
        DetailPageSection(
            item = MockDetailPageItem.RAGE_AGAINST,
            favouritesParameters = FavouritesParameters.EMPTY,
            isBookmarkingEnabled = false,
            isTablet = false,
            contentWidthFraction = 1f,
            onAction = {},
        )
    }
}
