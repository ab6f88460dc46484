/*
 * Draws a featured podcast header: a cropped background image fills a fixed-height box, and over
 * it sits a column with the cover art, the title, an optional description and a row of action
 * buttons, all pushed to the bottom. PodcastHero builds the layout and sends description and
 * call-to-action clicks back through onAction, while icon and menu actions call their own
 * callbacks with the same hero data. The private button helpers read the same theme composition
 * local and share PodcastHeroDefaults.ActionHeight, so the buttons in the action row line up. The
 * overflow menu keeps its own open or closed state.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.featured

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.PodcastDestinationAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis.PodcastDestinationEllipsisedText
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Passing descriptionEnabled = false hides the description even when the data has one. With no
 * actions and a null callToActionText, the action row stays empty but is still laid out.
 */
@Composable
internal fun PodcastHero(
    data: AmaliaPodcastHeroData,
    onAction: (PodcastDestinationAction) -> Unit,
    modifier: Modifier = Modifier,
    descriptionEnabled: Boolean = true,
    actions: List<PodcastHeroAction> = emptyList(),
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography
    val deviceInfo = LocalAmaliaDeviceInfo.current

    // The Box's size comes only from fillMaxWidth and the fixed HeroHeight. Center alignment is
    // what centres the width-capped column on tablets.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(PodcastHeroDefaults.HeroHeight)
            .background(colors.albumArtFade),
        contentAlignment = Alignment.Center,
    ) {
        // matchParentSize takes the box's size without changing it, so the image never grows the
        // hero. A null contentDescription marks the image as decorative.
        AsyncImage(
            model = data.backgroundImageUrl,
            contentDescription = null,
            placeholder = previewPlaceholderBlur(),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )

        // On tablets the column is capped at 345dp and centred by the parent Box. Elsewhere it
        // fills the width. spacedBy with Alignment.Bottom packs the children at the bottom with
        // 10dp gaps, so any spare height ends up above the cover art.
        Column(
            modifier = (if (deviceInfo.isTablet) Modifier.widthIn(max = 345.dp) else Modifier.fillMaxWidth())
                .fillMaxHeight()
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Clip is applied after size, so the 5dp rounded corners follow ImageSize.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = null,
                placeholder = previewPlaceholder(),
                modifier = Modifier
                    .size(PodcastHeroDefaults.ImageSize)
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Crop,
            )

            // Title and description form their own group with 3dp spacing, tighter than the 10dp
            // between the outer blocks.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = data.title,
                    color = colors.detailHeaderContent,
                    textAlign = TextAlign.Center,
                    style = typography.title,
                )

                // takeIf gives null when descriptionEnabled is false, and ?.let then skips the
                // text entirely. Tapping anywhere on the shown description sends
                // HeroDescriptionClick carrying the whole hero data.
                data.description.takeIf { descriptionEnabled }?.let { description ->
                    PodcastDestinationEllipsisedText(
                        description,
                        5,
                        typography.largeBody.copy(
                            color = colors.detailHeaderContent,
                            textAlign = TextAlign.Center,
                        ),
                        false,
                        Modifier.clickable { onAction(PodcastDestinationAction.HeroDescriptionClick(data)) },
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // weight(1f) gives the button all the width the fixed 48dp icon buttons leave
                // free. With no text, the icon buttons start at the row's left edge.
                data.callToActionText?.let { text ->
                    PodcastHeroButton(
                        text = text,
                        onClick = { onAction(PodcastDestinationAction.HeroButtonClick(data)) },
                        modifier = Modifier.weight(1f),
                    )
                }

                // Actions are drawn in list order, and each callback receives the hero data.
                // Action kinds other than these two draw nothing.
                actions.forEach {
                    when (it) {
                        is PodcastHeroAction.IconButton -> PodcastHeroIconButton(
                            painter = it.painter,
                            onClick = { it.onClick(data) },
                        )

                        is PodcastHeroAction.MenuButton -> PodcastHeroMenuButton(
                            data = data,
                            items = it.items,
                        )

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Uses the same ActionHeight as the icon buttons, so the row's items share one height.
 */
@Composable
private fun PodcastHeroButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    Button(
        onClick = onClick,
        modifier = modifier.height(PodcastHeroDefaults.ActionHeight),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.detailHeaderContent,
            contentColor = colors.onDetailHeaderContent,
        ),
        shape = RoundedCornerShape(5.dp),
    ) {
        Text(
            text = text,
            style = typography.callToAction,
        )
    }
}

/**
 * The overflow icon opens a dropdown of items, and each item's callback receives the hero data.
 */
@Composable
private fun PodcastHeroMenuButton(
    data: AmaliaPodcastHeroData,
    items: List<PodcastHeroAction.MenuButton.Item>,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // remember keeps isShown across recompositions. It starts false again whenever this button
    // leaves and re-enters composition.
    var isShown by remember { mutableStateOf(false) }

    Box {
        // The modifier goes to the icon button rather than the wrapping Box. The remembered
        // lambdas keep one instance each across recompositions.
        PodcastHeroIconButton(
            painter = painterResource(
                id = R.drawable.mcdpg_ic_podcast_embed_overflow,
            ),
            onClick = remember {
                { isShown = true }
            },
            modifier = modifier,
        )

        // The menu anchors to the wrapping Box and opens 5dp below it. An outside tap or back
        // press goes through onDismissRequest and closes it.
        DropdownMenu(
            expanded = isShown,
            onDismissRequest = remember {
                { isShown = false }
            },
            modifier = Modifier.background(
                color = colors.dropdownBackground,
                shape = RoundedCornerShape(5.dp),
            ),
            offset = DpOffset(0.dp, 5.dp),
        ) {
            // Each item closes the menu before calling its own callback, so the menu is already
            // set to hidden even if the callback opens another screen.
            items.forEach {
                DropdownMenuItem(
                    text = { Text(it.text, color = colors.bodyText, style = typography.largeBody) },
                    onClick = {
                        isShown = false
                        it.onClick(data)
                    },
                )
            }
        }
    }
}

/**
 * requiredWidth and requiredHeight fix the button at 48dp by ActionHeight even when the parent's
 * constraints are tighter or looser. The fill uses detailHeaderContent at 20% alpha, with a
 * full-strength border of the same colour.
 */
@Composable
private fun PodcastHeroIconButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    val colors = LocalPodcastDestinationTheme.current.colors

    Surface(
        onClick = onClick,
        modifier = modifier
            .border(
                width = 1.dp,
                color = colors.detailHeaderContent,
                shape = RoundedCornerShape(5.dp),
            )
            .requiredWidth(48.dp)
            .requiredHeight(PodcastHeroDefaults.ActionHeight),
        color = colors.detailHeaderContent.copy(
            alpha = 0.2f,
        ),
        contentColor = colors.detailHeaderContent,
        shape = RoundedCornerShape(5.dp),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The 18dp icon is centred inside the fixed button area by the full-size Box.
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(18.dp),
            )
        }
    }
}
