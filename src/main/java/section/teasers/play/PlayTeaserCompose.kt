/*
 * Renders a video teaser block: a title, a subtitle, a horizontally scrolling row of episode
 * posters and a see-more button, arranged differently depending on window width. PlayTeaserCompose
 * picks ExpandedScreen for Medium and Expanded widths and CompactScreen otherwise, and both share
 * PosterRow, PlayIcon and backgroundBrush. Colours depend on dark mode and on the promo experiment
 * through isVariantTheme and colorForPromoVariant. Taps are only forwarded: a poster tap reports
 * the poster's index in data.items with its target URL, and a see-more tap reports the action URL,
 * which may be null.
 */
package section.teasers.play

import abtesting.ExperimentVariant
import abtesting.experimentVariant
import android.text.format.DateUtils
import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Button
import app.article.ButtonVariant
import app.article.IconType
import app.article.IndicatorSpec
import app.article.VideoIndicator
import app.article.VideoIndicatorStyle
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.PlayTeaserData
import com.pritefen.compose.MaterialThemeCompose
import com.zenvafen.core.model.data.PlayTeaserAction
import experiments.PromoVariantExperiment

/**
 * Stacks the icon, title, subtitle, posters and a full-width button vertically, separated by fixed
 * spacers, and gives the whole section an accessibility label.
 */
@Composable
private fun CompactScreen(
    data: PlayTeaserData,
    onPosterTap: (position: Int, targetUrl: String) -> Unit,
    onSeeMoreTap: (url: String?) -> Unit
) {
    // The label inserts the fixed play_teaser_title string into the accessibility_section format,
    // not data.title, so it does not change with the feed's title.
    val accessibilityDescription = stringResource(
        R.string.accessibility_section,
        stringResource(R.string.play_teaser_title)
    )
    Column(
        modifier =
            Modifier
                .background(backgroundBrush())
                .semantics(mergeDescendants = false) {
                    contentDescription = accessibilityDescription
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(25.dp))
        PlayIcon()
        Spacer(modifier = Modifier.height(16.dp))
        PLayTeaserTitle(data.title)
        Spacer(modifier = Modifier.height(5.dp))
        PLayTeaserSubTitle(data.subtitle)
        Spacer(modifier = Modifier.height(20.dp))
        PosterRow(data, onPosterTap = onPosterTap)
        Spacer(modifier = Modifier.height(20.dp))
        SeeMoreBottomButton(onSeeMoreTap, data.action)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Puts the icon and a chevron see-more button on one top row, and moves the title and subtitle
 * into the first slot of the poster row by passing showHeader = true; this layout sets no section
 * content description.
 */
@Composable
private fun ExpandedScreen(
    data: PlayTeaserData,
    onPosterTap: (position: Int, targetUrl: String) -> Unit,
    onSeeMoreTap: (url: String?) -> Unit
) {
    Column(
        modifier = Modifier.background(backgroundBrush()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(25.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PlayIcon()
            // The weighted spacer takes up all leftover width, which pushes the chevron button to
            // the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            SeeMoreButtonChevron(onSeeMoreTap, data.action)
        }
        PosterRow(data, true, onPosterTap)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * A null title falls back to the string resource. The default 16.dp start padding lines up with
 * PlayIcon's padding; PosterRow passes 0.dp because the LazyRow content padding already supplies
 * 16.dp.
 */
@Composable
private fun PLayTeaserTitle(title: String? = null, startPadding: Dp = 16.dp) {
    Text(
        modifier = Modifier.padding(start = startPadding),
        text = title ?: stringResource(id = R.string.play_teaser_title),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            color = colorForPromoVariant(
                defaultColorRes = nl.garnolin.mcdpg.amalia.assets.R.color.white,
                variantColorRes = R.color.grey
            ),
            fontSize = 16.sp,
            fontFamily = FontFamily(MaterialThemeCompose.brandFontFamily())
        )
    )
}

/**
 * Same fallback and padding rules as the title, but at 20.sp, so the subtitle is set larger than
 * the title.
 */
@Composable
private fun PLayTeaserSubTitle(subTitle: String? = null, startPadding: Dp = 16.dp) {
    Text(
        modifier = Modifier.padding(start = startPadding),
        text = subTitle ?: stringResource(id = R.string.play_teaser_subtitle),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            color = colorForPromoVariant(
                defaultColorRes = nl.garnolin.mcdpg.amalia.assets.R.color.white,
                variantColorRes = R.color.nearBlack
            ),
            fontSize = 20.sp,
            fontFamily = FontFamily(MaterialThemeCompose.brandFontFamily())
        )
    )
}

/**
 * maxLines and minLines are both 3, so every card reserves the same text height and the durations
 * and dividers below line up, even for short or empty titles.
 */
@Composable
private fun EpisodeTitle(title: String) {
    Text(
        modifier = Modifier.padding(horizontal = 10.dp),
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        minLines = 3,
        style = TextStyle(
            color = colorForPromoVariant(
                defaultColorRes = nl.garnolin.mcdpg.amalia.assets.R.color.white,
                variantColorRes = R.color.nearBlack
            ),
            fontSize = 20.sp,
            fontFamily = FontFamily(MaterialThemeCompose.brandFontFamily())
        )
    )
}

@Composable
private fun EpisodeDuration(duration: Long) {
    // formatElapsedTime takes seconds, so 125 becomes "02:05" and 3725 becomes "1:02:05"; the
    // result is then placed into the play_teaser_video_duration format.
    val formattedDuration = DateUtils.formatElapsedTime(duration)
    Text(
        modifier = Modifier.padding(start = 10.dp),
        text = stringResource(R.string.play_teaser_video_duration, formattedDuration),
        style = TextStyle(
            color = colorForPromoVariant(
                defaultColorRes = R.color.play_teaser_duration_text_color,
                variantColorRes = R.color.grey
            ),
            fontSize = 14.sp
        )
    )
}

@Composable
private fun EpisodeImage(imageUrl: String?) {
    Box(contentAlignment = Alignment.TopStart) {
        val context = LocalContext.current
        // The teaser icon serves as both placeholder and error image, so a slow or failed load
        // still shows something. The 1.77f aspect ratio reserves a roughly 16:9 box before the
        // image arrives.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageUrl)
                .placeholder(R.drawable.ic_play_teaser)
                .error(R.drawable.ic_play_teaser)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1.77f)
        )

        // Because it is declared after the image inside the Box, the play indicator is drawn on
        // top, centred over the picture.
        VideoIndicator(
            modifier = Modifier.align(Alignment.Center),
            style = VideoIndicatorStyle.VideoIndicatorPlay,
            indicatorSpec = IndicatorSpec.LargeIndicatorSpec
        )
    }
}

@Composable
private fun PlayIcon() {
    // Drawn with a tint chosen by colorForPromoVariant, so the icon's colour follows the promo
    // experiment in light mode.
    Image(
        painter = painterResource(id = R.drawable.ic_play_teaser),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 16.dp)
            .height(40.dp),
        colorFilter = ColorFilter.tint(
            colorForPromoVariant(
                defaultColorRes = R.color.play_teaser_tint_color,
                variantColorRes = R.color.play_teaser_tint_color_variant_a
            )
        )
    )
}

@Composable
private fun PosterRow(
    data: PlayTeaserData,
    showHeader: Boolean = false,
    onPosterTap: (position: Int, targetUrl: String) -> Unit
) {
    // If items is null, the row gets an empty list and renders only the header slot, when
    // showHeader is set.
    val teasers = data.items ?: listOf()

    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showHeader) {
            // The header takes its own LazyRow slot ahead of the posters. itemsIndexed still
            // counts from 0 at the first poster, so the positions reported by onPosterTap stay
            // indices into data.items.
            item {
                Column(
                    modifier = Modifier
                        .widthIn(min = 0.dp, max = 250.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PLayTeaserTitle(data.title, startPadding = 0.dp)
                    PLayTeaserSubTitle(data.subtitle, startPadding = 0.dp)
                }
            }
        }
        // Each card is at most 280.dp wide, and the whole card is the click target for that
        // poster's targetUrl.
        itemsIndexed(teasers) { index, item ->
            Column(
                modifier = Modifier
                    .widthIn(min = 0.dp, max = 280.dp)
                    .clickable { onPosterTap.invoke(index, item.targetUrl) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                EpisodeImage(imageUrl = item.imageUrl)
                Spacer(modifier = Modifier.height(5.dp))
                // A missing title renders as an empty string, while EpisodeTitle's minLines keeps
                // the card height unchanged.
                EpisodeTitle(item.title ?: "")
                Spacer(modifier = Modifier.height(5.dp))
                // When duration is null, the duration line is left out. That card is then shorter,
                // and the row's CenterVertically alignment centres it against the others.
                item.duration?.let {
                    EpisodeDuration(it.toLong())
                }
                Spacer(modifier = Modifier.height(10.dp))
                HorizontalDivider()
            }
        }
    }
}

/**
 * Uses the action's text, or the view-more string when there is no action or no text. A missing
 * action passes a null URL, which onSeeMoreTap must accept.
 */
@Composable
private fun SeeMoreBottomButton(onSeeMoreTap: (url: String?) -> Unit, action: PlayTeaserAction?) {
    Button(
        modifier = Modifier.padding(horizontal = 10.dp),
        text = action?.text ?: stringResource(R.string.play_teaser_view_more),
        onClick = { onSeeMoreTap.invoke(action?.url) },
        variant = ButtonVariant.Primary,
        fillWidth = true,
    )
}

/**
 * darkTheme is true only in light mode without the variant, which is the case where
 * backgroundBrush draws the coloured gradient; the other two cases use solid nearBlack or
 * whiteSmoke backgrounds.
 */
@Composable
private fun SeeMoreButtonChevron(onSeeMoreTap: (url: String?) -> Unit, action: PlayTeaserAction?) {
    Button(
        text = action?.text ?: stringResource(R.string.play_teaser_view_more),
        onClick = { onSeeMoreTap.invoke(action?.url) },
        variant = ButtonVariant.Tertiary,
        icon = IconType.ChevronRight,
        darkTheme = !(isSystemInDarkTheme() || isVariantTheme()),
        iconAtEnd = true
    )
}

/**
 * Public entry point. Medium and Expanded width classes share ExpandedScreen, and every other
 * class, Compact included, falls to CompactScreen.
 */
@Composable
fun PlayTeaserCompose(
    playTeaserData: PlayTeaserData,
    windowSizeClass: WindowWidthSizeClass,
    onPosterTap: (position: Int, targetUrl: String) -> Unit,
    onSeeMoreTap: (url: String?) -> Unit
) {
    // Medium counts as wide here, so the compact stacked layout is used only below that width
    // class.
    if (windowSizeClass == WindowWidthSizeClass.Expanded || windowSizeClass == WindowWidthSizeClass.Medium
    ) {
        ExpandedScreen(
            playTeaserData,
            onPosterTap,
            onSeeMoreTap
        )
    } else {
        CompactScreen(
            playTeaserData,
            onPosterTap,
            onSeeMoreTap
        )
    }
}

/**
 * Dark mode is checked first, so it wins over the variant theme. The dark and variant branches use
 * the same colour for both stops, which gives a solid fill; only the default branch is a true
 * gradient.
 */
@Composable
private fun backgroundBrush(): Brush {
    val startColor: Color
    val endColor: Color
    when {
        isSystemInDarkTheme() -> {
            startColor = colorResource(R.color.nearBlack)
            endColor = colorResource(R.color.nearBlack)
        }

        isVariantTheme() -> {
            startColor = colorResource(R.color.whiteSmoke)
            endColor = colorResource(R.color.whiteSmoke)
        }

        else -> {
            startColor = colorResource(R.color.play_teaser_gradient_start_color)
            endColor = colorResource(R.color.play_teaser_gradient_end_color)
        }
    }
    // The start offset is infinite and is resolved to the drawing area's bottom-right corner,
    // while the end is the top-left origin. The start colour therefore sits bottom-right and fades
    // to the end colour at the top-left.
    return Brush.linearGradient(
        listOf(startColor, endColor),
        Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
        Offset(0f, 0f)
    )
}

// True when the promo experiment serves its variant.
private fun isVariantTheme(): Boolean =
    experimentVariant(PromoVariantExperiment) == ExperimentVariant.VARIANT

// The variant colour only applies in light mode.
@Composable
private fun colorForPromoVariant(
    @ColorRes defaultColorRes: Int,
    @ColorRes variantColorRes: Int
) = colorResource(
    id = if (!isSystemInDarkTheme() && isVariantTheme()) {
        variantColorRes
    } else {
        defaultColorRes
    }
)
