/*
 * Renders one favourite podcast as a clickable tile with cover art, a title, a subtitle and an
 * optional favourite toggle button. Whether the item is a favourite comes from a flow that
 * FavouritesParameters supplies for the favourite's id. That flow is collected as Compose state,
 * so the button's colours, icon and label recompose whenever it emits. The subtitle prefers a
 * localized episode count and falls back to the favourite's own subtitle. Two preview composables
 * feed random mock data, with title length and favourite state set by the theme type, one showing
 * the button and one without it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaFixedTextContent
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * The toggle button is drawn only when onToggleFavourite is non-null. Its callback receives the
 * favourite state at click time, so true means the item is currently a favourite, not the state
 * being requested.
 */
@Composable
internal fun PodcastFavouriteTile(
    favourite: Favourite,
    favouritesParameters: FavouritesParameters,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onToggleFavourite: ((isFavourite: Boolean) -> Unit)? = null
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    // Until the flow first emits, the tile renders as not favourite, so the button briefly shows
    // the outline star and the add label.
    val isFavourite by favouritesParameters.isFavourite(favourite.id)
        .collectAsState(initial = false)

    // When episodeCount is present it wins over subtitle, and exactly 1 selects the singular
    // string. For example, 1 gives the singular key, while 0 or 12 give the plural key. Only a
    // null count falls back to subtitle, or to an empty string if that is null too.
    val subTitle = favourite.episodeCount?.let { amount ->
        when (val intValue = amount.toInt()) {
            1 -> provideString(
                key = StringKey.Destination.Common.EpisodesCount.Singular(number = intValue)
            )
            else -> provideString(
                key = StringKey.Destination.Common.EpisodesCount.Plural(number = intValue)
            )
        }
    } ?: favourite.subtitle.orEmpty()

    // The clickable modifier is applied before background and padding, so the click target covers
    // the whole tile including its 10dp inner padding.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(color = colors.surface)
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // A null image URL is passed on as an empty string. The cover is capped at 124dp each way
        // but can shrink in a narrower tile.
        CoverArt(
            imageUrl = favourite.imageUrl.orEmpty(),
            modifier = Modifier.sizeIn(maxWidth = 124.dp, maxHeight = 124.dp)
        )
        // The title wraps to at most two lines and the subtitle is kept to one, and both are
        // ellipsized when they overflow.
        AmaliaFixedTextContent(
            modifier = Modifier.fillMaxWidth(),
            titleText = favourite.title.orEmpty(),
            titleColor = colors.titleText,
            titleStyle = typography.title,
            titleTextAlign = TextAlign.Start,
            titleOverflow = TextOverflow.Ellipsis,
            titleMaxLines = 2,
            bodyText = subTitle,
            bodyColor = colors.bodyText,
            bodyStyle = typography.smallBody,
            bodyTextAlign = TextAlign.Start,
            bodyOverflow = TextOverflow.Ellipsis,
            bodyMaxLines = 1
        )
        onToggleFavourite?.let { onToggleClick ->
            val contentColor = if (isFavourite) {
                colors.primaryButtonContent
            } else {
                colors.secondaryButtonContent
            }
            val containerColor = if (isFavourite) {
                colors.primaryButtonContainer
            } else {
                colors.secondaryButtonContainer
            }

            // The button only reports the current state through the callback. Any change to
            // favourites must come back through the isFavourite flow before the button updates.
            Button(
                onClick = { onToggleClick.invoke(isFavourite) },
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                ),
                shape = RoundedCornerShape(4.dp),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // A solid star marks a favourite and an outline star marks anything else.
                val iconResource = if (isFavourite) {
                    R.drawable.mcdpg_ic_star_solid
                } else {
                    R.drawable.mcdpg_ic_star_outline
                }
                // The content description stays the same whatever the state, since the visible
                // label below carries the add or remove wording.
                Icon(
                    painterResource(id = iconResource),
                    provideString(key = StringKey.Common.ContentDescription.Favourite)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The label offers removal when the item is already a favourite and adding
                // otherwise.
                Text(
                    text = if (isFavourite) {
                        provideString(
                            key = StringKey.Destination.Podcast.Common
                                .Favourites.Remove
                        )
                    } else {
                        provideString(
                            key = StringKey.Destination.Podcast.Common
                                .Favourites.Add
                        )
                    }
                )
            }
        }
    }
}

/**
 * The item is picked at random from the mock list, so repeated renders can differ. The Light theme
 * shows a short title and a non-favourite state, while Dark shows a longer title in the favourite
 * state. A no-op toggle callback is passed so the button is drawn.
 */
@Composable
internal fun PreviewPodcastFavouriteTile(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PreviewRoot(themeType) {
        val favourite = PodcastHomeMockData.favourites.items.random()
            .copy(
                title = when (themeType) {
                    MCDPGPodcastDestinationThemeType.Light -> "Short title"
                    MCDPGPodcastDestinationThemeType.Dark -> "Long title multiple lines"
                }
            )

        PodcastFavouriteTile(
            favourite = favourite,
            favouritesParameters = FavouritesParameters.EMPTY.copy(
                isFavourite = {
                    flowOf(themeType == MCDPGPodcastDestinationThemeType.Dark)
                }
            ),
            onClick = {},
            modifier = Modifier.width(PodcastHomeDefaults.albumWidth),
            onToggleFavourite = {}
        )
    }
}

/**
 * This preview matches the one above except that the toggle callback is null, so no button is
 * drawn. The isFavourite flow is still collected but changes nothing visible.
 */
@Composable
internal fun PreviewPodcastFavouriteTileTeaser(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PreviewRoot(themeType) {
        val favourite = PodcastHomeMockData.favourites.items.random()
            .copy(
                title = when (themeType) {
                    MCDPGPodcastDestinationThemeType.Light -> "Short title"
                    MCDPGPodcastDestinationThemeType.Dark -> "Long title multiple lines"
                }
            )

        PodcastFavouriteTile(
            favourite = favourite,
            favouritesParameters = FavouritesParameters.EMPTY.copy(
                isFavourite = {
                    flowOf(themeType == MCDPGPodcastDestinationThemeType.Dark)
                }
            ),
            onClick = {},
            modifier = Modifier.width(PodcastHomeDefaults.albumWidth),
            onToggleFavourite = null
        )
    }
}
