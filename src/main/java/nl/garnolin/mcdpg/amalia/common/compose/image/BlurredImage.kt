package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import transformations.BlurTransformation

import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

/**
 * Passed to BlurTransformation as its radius when callers give none.
 */
private const val BLUR_RADIUS_DEFAULT = 18f
private const val BLUR_SAMPLING_DEFAULT = 10f

/**
 * A reusable composable for displaying an image with a blurred background and a foreground composable.
 *
 * Example:
 * BlurredImage(
 *     imageUrl = "https://images.example/image.jpg",
 *     modifier = Modifier
 *         .fillMaxWidth()
 *         .height(50.dp)
 *         .clip(RoundedCornerShape(8.dp)),
 * ) {
 *     Row {
 *         Icon(
 *             painter = painterResource(id = R.drawable.ic_logo),
 *             contentDescription = null,
 *             modifier = Modifier.clip(CircleShape)
 *         )
 *         Text(text = "Composable foreground")
 *     }
 * }
 *
 * @param imageUrl The image URL used for the blurred background.
 * @param modifier The modifier for the container Box.
 * @param fadeColor Color used to fade the blurred background.
 * @param placeholder Optional placeholder painter.
 * @param blurRadius Blur radius.
 * @param blurSampling Blur sampling factor.
 * @param foreground Composable content drawn on top of the blurred background.
 */
@Composable
internal fun BlurredImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    fadeColor: Color = BlurredImageDefaults.fadeColor,
    placeholder: Painter? = previewPlaceholderBlur(),
    blurRadius: Float = BLUR_RADIUS_DEFAULT,
    blurSampling: Float = BLUR_SAMPLING_DEFAULT,
    foreground: @Composable () -> Unit
) {
    // The children stack in order: blurred image, fade, then foreground. The image is scaled about
    // its centre and clipped to the box. In a 200dp box it is drawn 300dp wide and 500dp tall, so
    // only the middle two thirds of its width and 40% of its height show.
    BoxWithConstraints(modifier = modifier) {
        // The decode size is the box's maximum pixel constraints, which is why the box is a
        // BoxWithConstraints.
        val bgRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .size(constraints.maxWidth, constraints.maxHeight)
            .transformations(
                BlurTransformation(
                    LocalContext.current,
                    blurRadius,
                    blurSampling,
                )
            )
            .build()

        // Blurred background, clipped and scaled up
        AsyncImage(
            model = bgRequest,
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clipToBounds()
                .scale(1.5f, 2.5f),
            placeholder = placeholder,
            contentScale = ContentScale.Crop,
        )

        // Soft fade overlay
        Spacer(
            Modifier
                .matchParentSize()
                .background(fadeColor),
        )

        // Foreground composable
        foreground()
    }
}

@Preview
@Composable
internal fun PreviewPodcastHighlightBackground() {
    // An empty foreground leaves only the blurred image and the fade visible.
    BlurredImage(
        imageUrl = "preview",
        modifier = Modifier.size(200.dp),
        foreground = { }
    )
}
