/*
 * Renders the header of a podcast detail page from a DetailPageItem.Hero: cropped artwork, a
 * centred title, a tappable description, and a row with a listen button plus, when the favourites
 * feature is enabled, a star toggle. Colours, typography and enabled features are read from
 * LocalPodcastDestinationTheme and LocalPodcastDestinationFeatures, so these composition locals
 * must be provided above this header. Favourite state comes from FavouritesParameters: isFavourite
 * gives a flow per series id that is collected into state, and a tap hands the current value back
 * to onToggleFavourite.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.toFavourite
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Public entry point. The caller owns all actions, including description expansion and playback,
 * and passes them in as callbacks; only the favourite flag is observed here.
 */
@Composable
fun DetailHeaderInfo(
    hero: DetailPageItem.Hero,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    favouritesParameters: FavouritesParameters,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val features = LocalPodcastDestinationFeatures.current
    val typography = LocalPodcastDestinationTheme.current.typography

    // This single check gates both the favourite flow subscription and whether the star button is
    // composed at all.
    val isFavouritesEnabled = features.contains(AmaliaDestinationPodcastUiFeature.Favourites)

    // Without the favourites feature the state stays "not favourited"
    val isFavourited by when {
        // The function is invoked again on each recomposition. collectAsState restarts collection
        // when it receives a different flow instance, and starts from false, so the star shows as
        // an outline until the first emission.
        isFavouritesEnabled -> favouritesParameters.isFavourite.invoke(hero.seriesId)
        else -> flowOf(false)
    }.collectAsState(false)

    val title = hero.title

    Column(
        modifier = modifier.padding(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The artwork is treated as decorative (null content description). It is cropped to fill a
        // square of 124dp with 5dp rounded corners.
        AsyncImage(
            modifier = Modifier
                .size(124.dp)
                .clip(RoundedCornerShape(5.dp)),
            model = hero.imageUrl,
            contentDescription = null,
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(15.dp))

        Text(
            text = title,
            color = colors.detailHeaderContent,
            textAlign = TextAlign.Center,
            style = typography.title
        )
        Spacer(modifier = Modifier.height(3.dp))

        // The whole description area is the click target for expanding. This composable keeps no
        // expanded state, so the caller decides what expanding means.
        DetailHeaderDescriptionText(
            hero.description,
            modifier = Modifier.clickable(onClick = onExpandDescriptionClick)
        )
        Spacer(modifier = Modifier.height(15.dp))

        @Suppress("MagicNumber")
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // weight(1f) lets the play button take the width left after the fixed 48dp icon button
            // and the 10dp gap. Without the favourites feature it fills the whole row.
            PodcastPlayButton(
                text = hero.callToActionText,
                onClick = onListenClick,
                modifier = Modifier.weight(1f)
            )

            if (isFavouritesEnabled) {
                // Solid star when favourited, outline otherwise; this follows only the collected
                // flow value.
                val categoryIcon = when {
                    isFavourited -> R.drawable.mcdpg_ic_star_solid
                    else -> R.drawable.mcdpg_ic_star_outline
                }
                // onToggleFavourite receives the value from before the tap, for example false when
                // the star is still an outline. The icon changes only after the isFavourite flow
                // emits a new value, not on the click itself.
                PodcastIconButton(
                    iconRes = categoryIcon,
                    contentDescription = provideString(StringKey.Common.ContentDescription.Favourite),
                    onClick = {
                        favouritesParameters.onToggleFavourite.invoke(hero.toFavourite(), isFavourited)
                    }
                )
            }
        }
    }
}

/**
 * Clickable bordered square for an icon. The required width and height of 48×40dp override
 * incoming constraints, so the button keeps this size even inside a tighter row. The border, the
 * 20%-alpha fill and the icon tint all come from detailHeaderContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PodcastIconButton(
    iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors

    @Suppress("MagicNumber")
    Surface(
        modifier = modifier
            .border(1.dp, colors.detailHeaderContent, RoundedCornerShape(5.dp))
            .requiredWidth(48.dp)
            .requiredHeight(40.dp),
        onClick = onClick,
        shape = RoundedCornerShape(5.dp),
        color = colors.detailHeaderContent.copy(alpha = 0.2f),
        contentColor = colors.detailHeaderContent
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            @Suppress("MagicNumber")
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(18.dp)
            )
        }
    }
}

/**
 * Filled call-to-action button. Its required 40dp height matches the icon button so the two line
 * up in the row, and fillMaxWidth fills whatever width the caller's weight modifier assigns.
 */
@Composable
private fun PodcastPlayButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    @Suppress("MagicNumber")
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(40.dp),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.detailHeaderContent,
            contentColor = colors.onDetailHeaderContent
        )
    ) {
        Text(
            text = text,
            style = typography.callToAction
        )
    }
}

/**
 * Preview with mock hero data. isFavourite always emits false and every callback does nothing, so
 * taps change nothing and any star shown stays an outline.
 */
@Preview
@Composable
fun PreviewDetailHeaderInfo() = PreviewRoot(
    content = {
        DetailHeaderInfo(
            hero = DetailMockData.detailHighlight,
            onExpandDescriptionClick = {},
            onListenClick = {},
            favouritesParameters = FavouritesParameters(
                isFavourite = { flowOf(false) },
                onFavouriteClick = {},
                onToggleFavourite = { _, _ -> }
            )
        )
    }
)
