/*
 * Renders one entry of the podcast detail page. A hero item becomes the page header and an episode
 * item becomes an episode tile; a null item or any other item type draws nothing. Every tap in
 * either branch is turned into a PodcastDetailAction and passed to the one onAction callback, so
 * the caller handles all events. The showAsSkeleton flag is passed unchanged to whichever child is
 * drawn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getDetailActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header.DetailHeader
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

@Composable
internal fun DetailPageSection(
    item: DetailPageItem?,
    favouritesParameters: FavouritesParameters,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastDetailAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    val deviceInfo = LocalAmaliaDeviceInfo.current
    // On tablets episode tiles only take part of the available width
    val scaleIcon = if (deviceInfo.isTablet) 0.7f else 1f
    // Only Hero and Episode have branches here. A null item or any other DetailPageItem subtype
    // reaches else and emits nothing.
    when (item) {
        is DetailPageItem.Hero -> {
            // This lambda is not remembered, so it is rebuilt on every composition and always
            // carries the current hero item.
            val onShowInfo: () -> Unit = {
                onAction(
                    PodcastDetailAction.ShowHeroInfo(
                        hero = item
                    )
                )
            }
            // The lambda is remembered with onAction as its key. The header gets the same instance
            // across recompositions and a new one only when the caller passes a different
            // onAction. Without the key, it would keep calling the first callback it captured.
            val onPlay = remember<() -> Unit>(key1 = onAction) {
                {
                    onAction(
                        PodcastDetailAction.PlayFirstEpisode
                    )
                }
            }
            DetailHeader(item, favouritesParameters, onShowInfo, onPlay, showAsSkeleton = showAsSkeleton)
        }
        is DetailPageItem.Episode -> {
            val episode = item.episodeData
            // The bookmarking flag and onAction are handed to getDetailActions, and the result
            // becomes the tile's action list.
            val detailActions = episode.getDetailActions(isBookmarkingEnabled, onAction)

            // A tap on the tile sends the whole episode for details, while the play control sends
            // only its id. Width example: on a tablet the tile fills 0.7 of the width and then
            // gets 10dp padding on each side. On a phone it fills the full width.
            PodcastEpisodeTile(
                episode = episode,
                onClick = { onAction(PodcastDetailAction.ShowEpisodeDetails(episode = episode)) },
                onPlayClick = { onAction(PodcastDetailAction.PlayEpisode(id = episode.id)) },
                actions = detailActions,
                modifier = Modifier
                    .fillMaxWidth(scaleIcon)
                    .padding(horizontal = 10.dp),
                showAsSkeleton = showAsSkeleton
            )
        }
        else -> Unit
    }
}

/**
 * The hero of the detail page's sample data, without favourites.
 */
@Composable
@Preview
internal fun PreviewDetailPageSection() {
    // The hero mock item is drawn inside PreviewRoot with bookmarking off and a callback that
    // ignores every action.
    PreviewRoot {
        DetailPageSection(
            item = DetailMockData.detailHighlight,
            favouritesParameters = FavouritesParameters.EMPTY,
            isBookmarkingEnabled = false,
            onAction = {},
            showAsSkeleton = false
        )
    }
}
