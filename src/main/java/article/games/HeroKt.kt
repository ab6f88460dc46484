/*
 * Renders a clickable puzzle tile in one of two layouts and reports taps as content links. Hero
 * picks the layout from the puzzle's isPuzzle flag, passes ItemType.HERO to it, and lays an
 * uppercase label over the top-left corner. Each layout builds its own carousel link on tap, but
 * Hero's wrapper ignores it and sends a hero link with the same image and text fields. The
 * ItemType extensions at the end map HERO to the larger hero text styles and every other type to
 * the promo styles.
 */
package article.games

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.compose.AppFonts
import com.pritefen.compose.MaterialThemeCompose
import com.zenvafen.core.model.data.Puzzle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import be.pellatix.android.news.mobile7sur7.R
import fc.r_2

/**
 * Shows the puzzle's tile with its label badge on top; a tap on the tile calls onItemClick with a
 * ContentLink.Hero built from the puzzle's imageUrl, imageAlt, title and subtitle.
 */
@Composable
fun Hero(
    puzzle: Puzzle,
    modifier: Modifier,
    onItemClick: (ContentLink) -> Unit
) {
    // The badge is the Box's last child, so it is drawn over the tile rather than beside it.
    Box {
        // Items with isPuzzle get the stacked icon, title and subtitle column; all others get a
        // full background image with a text bar at the bottom.
        if (puzzle.isPuzzle) {
            // The lambda drops the CarouselItem link the item passes in, so no index is reported
            // from here.
            PuzzleItem(
                puzzle,
                ItemType.HERO,
                modifier,
                onItemClick = {
                    onItemClick.invoke(
                        ContentLink.Hero(
                            imageUrl = puzzle.imageUrl,
                            imageAlt = puzzle.imageAlt,
                            header = puzzle.title,
                            subHeader = puzzle.subtitle
                        )
                    )
                }
            )
        } else {
            // Same wrapping as above: the carousel link is replaced with a hero link.
            NonPuzzleItem(
                puzzle,
                ItemType.HERO,
                modifier,
                onItemClick = {
                    onItemClick.invoke(
                        ContentLink.Hero(
                            imageUrl = puzzle.imageUrl,
                            imageAlt = puzzle.imageAlt,
                            header = puzzle.title,
                            subHeader = puzzle.subtitle
                        )
                    )
                }
            )
        }
        // The label falls back to the shared puzzle string when the puzzle has none, and is
        // uppercased either way, e.g. label "Quiz" shows as "QUIZ".
        Text(
            text = (puzzle.label ?: stringResource(R.string.puzzle)).uppercase(),
            modifier = Modifier
                .align(Alignment.TopStart)
                .background(colorResource(R.color.fun_promotion_label_background))
                .padding(horizontal = 5.dp, vertical = 3.dp),
            style = funHeroHeaderTextStyle().copy(color = Color.j()),
        )
    }

}

/**
 * Background-image layout: the image fills the whole tile and a bar of at least 55dp covers its
 * bottom edge with the optional icon and the texts.
 */
@Composable
@Suppress("LongMethod")
private fun NonPuzzleItem(
    puzzle: Puzzle,
    itemType: ItemType,
    modifier: Modifier = Modifier,
    onItemClick: (ContentLink) -> Unit,
    index: Int = 0,
) {
    // The passed modifier comes first, so the caller's sizing and placement apply before the
    // click, fixed height, background and 1dp border added here.
    Box(
        modifier = modifier
            .clickable {
                // Reports the tap with index, which is 0 unless a caller sets it.
                onItemClick.invoke(
                    ContentLink.CarouselItem(
                        index = index,
                        imageUrl = puzzle.imageUrl,
                        imageAlt = puzzle.imageAlt,
                        header = puzzle.title,
                        subHeader = puzzle.subtitle,
                    )
                )
            }
            .height(itemType.height)
            .background(colorResource(R.color.primaryBackgroundColor))
            .border(
                BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = R.color.fun_promotion_border_color)
                )
            )
    ) {
        // No placeholder is set, so only a failed load shows the fallback drawable; the
        // description prefixes the label and a space when a label exists, e.g. "Quiz Daily",
        // otherwise just "Daily".
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(puzzle.backgroundUrl)
                .error(R.drawable.teaser_fallback)
                .decoderFactory(r_2.b_2())
                .build(),
            contentDescription = (puzzle.label?.let { "$it " } ?: "") + puzzle.title,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            contentScale = ContentScale.d(),
            alignment = Alignment.TopCenter,
        )
        // Bottom bar with the optional icon and the texts
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .heightIn(min = 55.dp)
                .background(colorResource(R.color.primaryBackgroundColor))
                .padding(5.dp)
                .fillMaxWidth()
        ) {
            // The icon appears only in the hero variant; other types show just the two text lines.
            if (itemType == ItemType.HERO) {
                // Placeholder, fallback and error share one drawable, so the slot shows it while
                // loading, when iconUrl is null and when loading fails.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(puzzle.iconUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.teaser_fallback)
                        .fallback(R.drawable.teaser_fallback)
                        .error(R.drawable.teaser_fallback)
                        .decoderFactory(r_2.b_2())
                        .build(),
                    contentDescription = puzzle.label + " " + puzzle.title,
                    modifier = Modifier
                        .height(55.dp)
                        .padding(top = 5.dp, bottom = 5.dp, end = 5.dp),
                    contentScale = ContentScale.e(),
                )
            }
            // Here the subtitle comes first and takes the header style, and the title below takes
            // the sub-header style; PuzzleItem uses the opposite pairing.
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                // A null subtitle or title simply drops its line; each shown line is limited to
                // one line of text.
                puzzle.subtitle?.let {
                    Text(
                        text = it,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = itemType.getHeaderTextStyle(),
                    )
                }
                puzzle.title?.let {
                    Text(
                        text = it,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = itemType.getSubHeaderTextStyle(),
                    )
                }
            }
        }
    }
}

/**
 * Stacked layout: icon area, title area, divider and subtitle area from top to bottom inside a
 * tile of itemType.height.
 */
@Composable
private fun PuzzleItem(
    puzzle: Puzzle,
    itemType: ItemType,
    modifier: Modifier = Modifier,
    onItemClick: (ContentLink) -> Unit,
    index: Int = 0,
) {
    Column(
        modifier = modifier
            .clickable {
                onItemClick.invoke(
                    ContentLink.CarouselItem(
                        index = index,
                        imageUrl = puzzle.imageUrl,
                        imageAlt = puzzle.imageAlt,
                        header = puzzle.title,
                        subHeader = puzzle.subtitle,
                    )
                )
            }
            .height(itemType.height)
            .background(colorResource(R.color.primaryBackgroundColor))
            .border(
                BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = R.color.fun_promotion_border_color)
                )
            )
    ) {
        // Weights split the height left after the divider 2:1:1, e.g. 160dp of free height gives
        // 80dp to the icon area and 40dp to each text area.
        Box(
            modifier = Modifier
                .weight(2f)
                .align(Alignment.CenterHorizontally)
        ) {
            // Bottom-aligned so the icon, at itemType.imageHeight, sits directly above the title
            // area.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(puzzle.iconUrl)
                    .crossfade(true)
                    .placeholder(R.drawable.teaser_fallback)
                    .fallback(R.drawable.teaser_fallback)
                    .error(R.drawable.teaser_fallback)
                    .decoderFactory(r_2.b_2())
                    .build(),
                contentDescription = puzzle.label + " " + puzzle.title,
                modifier = Modifier
                    .height(itemType.imageHeight)
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.e(),
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Title in the header style; a null title leaves the area empty, but the area keeps
            // its weighted height.
            puzzle.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = itemType.getHeaderTextStyle(),
                )
            }
        }
        // Inset 10dp at each end so the line stops short of the border.
        Divider(
            color = colorResource(R.color.dividerColor),
            modifier = Modifier.padding(horizontal = 10.dp),
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Subtitle in the sub-header style, with the same empty-area rule as the title.
            puzzle.subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = itemType.getSubHeaderTextStyle(),
                )
            }
        }
    }
}

/**
 * Hero header: theme title style at 20sp with the header font, centred.
 */
@Composable
private fun funHeroHeaderTextStyle(): TextStyle {
    return MaterialThemeCompose.defaultTitleTextStyle()
        .copy(fontSize = 20.sp, fontFamily = FontFamily(AppFonts.headerFont()), textAlign = TextAlign.Center)
}

/**
 * Hero sub-header: 16sp with the sub-header font; unlike the other three styles it sets no
 * alignment, but each Text using it passes TextAlign.Center itself.
 */
@Composable
private fun funHeroSubHeaderTextStyle(): TextStyle {
    return MaterialThemeCompose.defaultTitleTextStyle()
        .copy(fontSize = 16.sp, fontFamily = FontFamily(AppFonts.subHeaderFont()))
}

/**
 * Promo header: same as the hero header but at 18sp.
 */
@Composable
private fun funPromoHeaderTextStyle(): TextStyle {
    return MaterialThemeCompose.defaultTitleTextStyle()
        .copy(fontSize = 18.sp, fontFamily = FontFamily(AppFonts.headerFont()), textAlign = TextAlign.Center)
}

/**
 * Promo sub-header: 14sp, sub-header font, centred.
 */
@Composable
private fun funPromoSubHeaderTextStyle(): TextStyle {
    return MaterialThemeCompose.defaultTitleTextStyle()
        .copy(fontSize = 14.sp, fontFamily = FontFamily(AppFonts.subHeaderFont()), textAlign = TextAlign.Center)
}

/**
 * Any type other than HERO gets the promo header style, so further item types fall to promo sizes.
 */
@Composable
fun ItemType.getHeaderTextStyle(): TextStyle {
    return if (this == ItemType.HERO)
        funHeroHeaderTextStyle()
    else
        funPromoHeaderTextStyle()
}


/**
 * Same HERO-or-promo choice, applied to the sub-header style.
 */
@Composable
fun ItemType.getSubHeaderTextStyle(): TextStyle {
    return if (this == ItemType.HERO)
        funHeroSubHeaderTextStyle()
    else
        funPromoSubHeaderTextStyle()
}
