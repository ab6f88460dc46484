/*
 * Draws one image element of a native ad in Compose, sized, padded, bordered and clipped from the
 * fields of its NativeAdModel.Image. The painter comes from a named bundled drawable or, failing
 * that, from the painter provider loading the URL. A remembered imageLoaded flag joins these
 * steps: it turns on the border and lets the layout callback ask the caller to remeasure. Loading
 * therefore changes both how the image looks and whether the callback fires.
 */
package banner.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.privivan.model.ContentMode
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import privivan.view.DefaultImagePainterProvider
import privivan.view.ImagePainterProvider

internal class ImageViewModel (
    private val image: NativeAdModel.Image,
    private val imageUrl: String?,
    private val requestRemeasure: (() -> Unit)?,
    private val imagePainterProvider: ImagePainterProvider = DefaultImagePainterProvider()
): NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Remembered so the flag survives recomposition; the drawable path sets it at once, the
        // remote path only when the provider invokes its completion lambda.
        val imageLoaded = remember { mutableStateOf(false) }
        val context = LocalContext.current

        // The radius is truncated to whole dp before conversion to pixels, so 4.7 becomes 4dp, or
        // 8px at density 2.
        val borderRadius = with(LocalDensity.current) { image.cornerRadius.toInt().dp.toPx() }
        val imageName = image.drawableName

        // A bundled drawable takes precedence over the remote image URL
        val painter = imageName?.let {
            imageLoaded.value = true
            // The drawable is looked up by name among the app package's drawable resources.
            painterResource(
                    id = context.resources.getIdentifier(
                            imageName,
                            "drawable",
                            context.packageName
                    )
            )
        } ?: imagePainterProvider.provide(context, imageUrl) { imageLoaded.value = true }

        val scale = when (image.contentMode) {
            ContentMode.fit -> ContentScale.Fit
            // Fill maps to Crop, so the image covers its bounds and any overflow is cut off rather
            // than letterboxed.
            ContentMode.fill -> ContentScale.Crop
        }

        // Padding comes first, so the border, clip and background below all sit inside the padded
        // area.
        val imageModifier = modifier
                .padding(
                        start = image.padding.left.toFloat().dp,
                        top = image.padding.top.toFloat().dp,
                        end = image.padding.right.toFloat().dp,
                        bottom = image.padding.bottom.toFloat().dp
                )
                .onGloballyPositioned { layoutCoordinates ->
                    if (imageLoaded.value && layoutCoordinates.size.width > 0) {
                        // This fires on every layout pass once loaded with a non-zero width, so
                        // the caller may be asked to remeasure more than once.
                        requestRemeasure?.invoke()
                    }
                }
                .then(image.size?.width?.let {
                    // Without an explicit width the image takes the full available width; a
                    // missing height adds no constraint.
                    Modifier.width(it.toDouble().toFloat().dp)
                } ?: Modifier.fillMaxWidth())
                .then(image.size?.height?.let {
                    Modifier.height(it.toDouble().toFloat().dp)
                } ?: Modifier)
                .then(when (image.contentMode) {
                    // Because this follows the width and height modifiers, any explicit size set
                    // above still bounds these fill modifiers.
                    ContentMode.fit -> Modifier.fillMaxWidth()
                    ContentMode.fill -> Modifier.fillMaxHeight()
                })
                .then(if (imageLoaded.value) Modifier.border(
                    image.borderWidth.dp,
                    buildColor(image.borderColor),
                    RoundedCornerShape(borderRadius)
                ) else null ?: Modifier)
                .clip(RoundedCornerShape(borderRadius))
                .background(buildColor(image.backgroundColor))

        Image(
                painter = painter,
                modifier = imageModifier,
                contentScale = scale,
                contentDescription = ""
        )
    }
}
