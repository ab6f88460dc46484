/*
 * Renders an audio bundle section: a header with speaker icon, one-line title, subtitle and a
 * full-width play button, followed by a fixed-height horizontal row of article cards. AudioBundle
 * keeps only the row's scroll state and passes every user action upward through its three
 * callbacks. Each card is drawn by the private AudioBundleArticleComposable, which reports a tap
 * with that article's id through the teaser callback it receives. As the user scrolls, the index
 * of the last visible card is sent out, and only when it changes.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import core.ui.util.fontFamily
import core.ui.util.fontWeight
import core.ui.util.rememberSavableLazyListState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.resources2.Colors
import app.resources2.DrawableIds

@Composable
fun AudioBundle(
    modifier: Modifier = Modifier,
    title:String,
    subTitle:String,
    buttonText:String,
    articles: List<AudioBundleArticle>,
    onPlayBundleClicked : () -> Unit,
    onAudioBundleTeaserClicked : (String) -> Unit,
    onLastIndexUpdated: (Int) -> Unit,
) {
    // The state key is the hash of all titles joined with ", ", so the saved scroll position
    // belongs to this exact list of titles in this order; for example "A","B" becomes "A, B", and
    // reordering them gives a different key.
    val listState = rememberSavableLazyListState(key = articles.joinToString { it.title }.hashCode())

    // Reports the index of the last visible article whenever it changes.
    LaunchedEffect(listState) {
        // snapshotFlow reads layoutInfo again after each layout change; with no visible items, as
        // with an empty articles list, it emits 0, the same value as when the first card is the
        // last visible one. launchIn(this) ties collection to the effect's scope, so it stops when
        // AudioBundle leaves composition.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .distinctUntilChanged()
            .onEach { lastVisibleItem ->
                onLastIndexUpdated(lastVisibleItem)
            }
            .launchIn(this)

    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = Colors.audioBundleBackgroundColor)),
    ) {
        // Bottom padding is 0 here because the LazyRow below adds its own 10dp top padding.
        Column(
            modifier =
            Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconView(
                    modifier = Modifier.padding(end = 8.dp),
                    iconType = IconType.Speaker,
                    size = IconSize.MediumIconSize,
                    color = colorResource(id = Colors.audioBundleTextColor)
                )
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(id = Colors.audioBundleTextColor),
                        fontSize = 24.sp,
                        fontFamily = fontFamily("Flama Semicondensed"),
                        textAlign = TextAlign.Start,
                        lineHeight = 32.sp,
                    ),
                )
            }
            Text(
                text = subTitle,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = colorResource(id = Colors.audioBundleTextColor),
                    fontSize = 16.sp,
                    fontFamily = fontFamily("Roboto"),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp,
                ),
            )
            Button(
                text = buttonText,
                variant = ButtonVariant.Secondary,
                fullWidth = true,
                icon = IconType.Listen,
                onClick = { onPlayBundleClicked() }
            )
        }
        // End padding is 0 so cards scroll up to the edge; the final card adds its own 10dp end
        // padding instead, and cards are spaced 16dp apart.
        LazyRow(modifier =
            Modifier.fillMaxWidth().height(300.dp).padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
             ) {
            // Only the item whose index equals size - 1 gets the extra end padding; with 3
            // articles that is index 2.
            itemsIndexed(articles) {index,article ->
                AudioBundleArticleComposable(
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = if(index == articles.size -1) 10.dp else 0.dp, bottom = 0.dp),
                    article = article,
                    onClick = onAudioBundleTeaserClicked
                )
            }
        }
    }
}

/**
 * Draws one fixed 190x285dp card; tapping anywhere on it passes article.articleId to onClick.
 */
@Composable
private fun AudioBundleArticleComposable(
    modifier: Modifier,
    article: AudioBundleArticle,
    onClick: (String) -> (Unit)) {
    Column(
        modifier = modifier
            .width(190.dp)
            .height(285.dp)
            .background(colorResource(id = Colors.audioBundleBackgroundArticleColor))
            .clickable {
                onClick(article.articleId)
            }
    ) {
        // The image area is 144dp tall, which leaves 285 - 144 = 141dp for the weighted text box
        // below.
        Box(
            modifier = Modifier.fillMaxWidth().height(144.dp)
        ) { val context = LocalContext.current
            // teaser_fallback is shown while loading, when loading fails and when imageUrl is
            // null; Crop fills the 190x144dp area, and the dark gray background shows through any
            // part the image leaves uncovered.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(article.imageUrl)
                    .placeholder(DrawableIds.teaser_fallback)
                    .error(DrawableIds.teaser_fallback)
                    .fallback(DrawableIds.teaser_fallback)
                    .decoderFactory(fc.r_2.b_2())
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.DarkGray),
                contentScale = ContentScale.Crop,
            )
            // Premium badge sits at the top-end corner and the optional label at the bottom-start,
            // both drawn over the image; the label is skipped when article.label is null.
            if (article.isPremium) {
                PremiumIndicator(
                    modifier = Modifier.align(Alignment.TopEnd).padding(10.dp),
                    padding = IndicatorPadding.Comfortable
                )
            }
            article.label?.let {
                Label(
                    modifier = Modifier.align(Alignment.BottomStart).padding(10.dp),
                    text = it,
                    size = LabelSize.Large
                )
            }
        }
        // weight(1f) gives this box whatever height the card's Column has left after the image.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f)
        ){
            // Setting minLines and maxLines both to 5 gives the title block the same height on
            // every card, so short titles still take five lines and longer ones are cut with an
            // ellipsis.
            Text(
                text = article.title,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                minLines = 5,
                style = TextStyle(
                    color = colorResource(id = Colors.audioBundleTextColor),
                    fontSize = 16.sp,
                    fontFamily = fontFamily("Flama Semicondensed"),
                    fontWeight = fontWeight("Bold"),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                ))
            // Duration is shown as "<durationMinutes> min" in the bottom-start corner of the text
            // box.
            Text(
                text = "${article.durationMinutes} min",
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp).align(Alignment.BottomStart),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = Colors.audioBundleTextTimeColor),
                    fontSize = 14.sp,
                    fontFamily = fontFamily("Roboto"),
                    fontWeight = fontWeight("Bold"),
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp,
                )
            )
            // colorResource can only be called in composable code, and the drawBehind lambda is a
            // draw scope, so the color is read here and captured.
            val iconBackgroundColor = colorResource(id = Colors.audioBundleIconBackgroundColor)
            // padding comes before drawBehind, so the drawing area is 48 - 2×10 = 28dp wide;
            // radius size.width / 2 makes a 14dp-radius circle that fills it, centered by
            // drawCircle's default center.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(48.dp)
                    .padding(10.dp)
                    .drawBehind {
                        drawCircle(
                            color = iconBackgroundColor,
                            radius = size.width / 2
                        )
                    }
            ) {
                // The listen icon is centered on the drawn circle.
                IconView(
                    modifier = Modifier.align(Alignment.Center),
                    iconType = IconType.Listen,
                    size = IconSize.LargeIconSize,
                    color=colorResource(id = Colors.audioBundleIconColor)
                )
            }
        }
    }
}
