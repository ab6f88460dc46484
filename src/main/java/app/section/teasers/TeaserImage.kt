/*
 * Renders teaser images with Coil's AsyncImage, where placeholder, error and null-URL states all
 * show the same fallback drawable. GenericTeaserImage measures its own placed size and can switch
 * to the article's portrait picture on a later composition. SelriTiaTeaserImage keeps a counter
 * state that a LaunchedEffect advances and AnimatedContent reads, so it rotates through a picture
 * list. Both use Fit only for the video carousel format, and both add a gradient when the section
 * forces one.
 */
package app.section.teasers

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import com.pritefen.extension2.withGradient
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.section.style.SectionStyle

/**
 * This component uses the indicated size to calculate if it should show the portrait image variant.
 */
@Composable
fun GenericTeaserImage(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    sectionConfig: SectionConfig
) {
    // Starts false, so the first composition always asks for the regular picture; the portrait
    // variant can only be picked after a layout pass has reported a size.
    var isVisible by remember {
        mutableStateOf(false)
    }

    // Prefers the portrait image when the placed image is taller than wide. Equal values keep the
    // regular picture.
    val indicatedSizeModifier = modifier.onGloballyPositioned { coordinates ->
        isVisible = coordinates.size.height > coordinates.size.width
    }

    // In the portrait case it falls back to the regular picture when there is no portrait URL; a
    // null result makes Coil show the fallback drawable.
    val imageUrl = if (isVisible) {
        article.picturePortrait?.url ?: article.picture?.url
    } else {
        article.picture?.url
    }

    // Fit keeps the whole frame visible in the video carousel, while Crop fills the bounds and
    // trims the edges for every other format.
    val contentScale = if (sectionConfig.teaserLayoutFormat == SectionStyle.VIDEO_CAROUSEL) {
        ContentScale.Fit
    } else {
        ContentScale.Crop
    }

    // The gradient is added either when the section forces it or for picture-type articles with a
    // non-empty title; otherwise the plain Modifier adds nothing.
    val gradientModifier = if (sectionConfig.forceImageGradient) {
        Modifier.withGradient(sectionConfig.gradientColor)
    } else if (article.isTypePicture && !article.title.isNullOrEmpty()) {
        Modifier.withGradient(sectionConfig.gradientColor)
    } else Modifier

    AsyncImage(
        modifier = indicatedSizeModifier.fillMaxSize().then(gradientModifier),
        model =
        ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .placeholder(R.drawable.teaser_fallback)
            .error(R.drawable.teaser_fallback)
            .fallback(R.drawable.teaser_fallback)
            .crossfade(true)
            .build(),
        contentDescription = null,
        contentScale = contentScale
    )
}

/**
 * Rotates through the given pictures every five seconds; unlike GenericTeaserImage, it adds a
 * gradient only when the section forces one.
 */
@Composable
fun SelriTiaTeaserImage(
    modifier: Modifier = Modifier,
    pictures: List<Picture>,
    sectionConfig: SectionConfig
) {
    // Every format except VIDEO_CAROUSEL gets ContentScale.Crop, matching GenericTeaserImage.
    val contentScale = when (sectionConfig.teaserLayoutFormat) {
        SectionStyle.CAROUSEL -> ContentScale.Crop
        SectionStyle.UNO -> ContentScale.Crop
        SectionStyle.COMPACT -> ContentScale.Crop
        SectionStyle.VIDEO_CAROUSEL -> ContentScale.Fit
        SectionStyle.DUO -> ContentScale.Crop
        else -> ContentScale.Crop
    }

    val gradientModifier = if (sectionConfig.forceImageGradient) {
        Modifier.withGradient(sectionConfig.gradientColor)
    } else Modifier

    // The index cycles over the non-null pictures but is used to index pictures directly.
    val count = pictures.filterNotNull().size
    val pictureCounter = remember(count) { mutableIntStateOf(0) }
    // Keyed on count, so the index resets and the loop restarts with the new count whenever the
    // number of pictures changes.
    LaunchedEffect(key1 = count) {
        // The child coroutine belongs to the effect's scope, so it is cancelled when the effect
        // leaves composition or restarts, and that ends the isActive loop.
        launch {
            while (isActive) {
                delay(5000)
                // With count 3 the index goes 0, 1, 2, 0 every 5000 ms; with count 0 or 1 the
                // check is false, so the index stays at 0.
                pictureCounter.intValue = if (pictureCounter.intValue < count - 1) {
                    pictureCounter.intValue + 1
                } else {
                    0
                }
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Each counter change animates from the previous picture to the new one, and the lambda
        // receives the target index as it.
        AnimatedContent(targetState = pictureCounter.intValue, label = "selritiaTeaserImage") {
            // getOrNull turns an out-of-range index into null instead of throwing, and Coil then
            // shows the fallback drawable.
            val imageUrl = pictures.getOrNull(it)?.url
            AsyncImage(
                modifier = modifier.fillMaxSize().then(gradientModifier),
                model =
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .placeholder(R.drawable.teaser_fallback)
                    .error(R.drawable.teaser_fallback)
                    .fallback(R.drawable.teaser_fallback)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                contentScale = contentScale
            )
        }
    }
}
