/*
 * Draws one production as a clickable tile with rounded corners: a cropped image fills it, a dark
 * vertical gradient sits over the image, and the white title is pinned to the bottom-left.
 * BoxWithConstraints supplies the tile's maximum width. That width is turned into whole pixels and
 * passed to the image URL builder, so the requested image can match the layout. Children are drawn
 * in the order they are declared, which puts the gradient above the image and the text above both.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.ProductionInfo

@Composable
internal fun VideoRecommendation(
    production: ProductionInfo,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 40% black background shows wherever the image does not cover the tile, for example when
    // the production has no image.
    BoxWithConstraints(
        modifier
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(5.dp))
            .background(AmaliaColors.Black.copy(0.4F))
    ) {
        // The image URL needs the width in pixels
        val maxWidth = with(LocalDensity.current) {
            // Under an unbounded parent, such as a horizontal scroller, maxWidth is Dp.Infinity
            // and cannot be rounded to pixels, so no width is passed. Otherwise, 200.dp at density
            // 2.0 becomes 400 px.
            if (this@BoxWithConstraints.maxWidth != Dp.Infinity) {
                this@BoxWithConstraints.maxWidth.roundToPx()
            } else {
                null
            }
        }

        // A null image gives a null model.
        AsyncImage(
            model = production.image?.buildUrl(width = maxWidth, density = Image.Density.MEDIUM),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        // Gradient on top of image, for readability
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            AmaliaColors.Transparent,
                            AmaliaColors.Black.copy(0.66f),
                            AmaliaColors.Black.copy(0.66f)
                        )
                    )
                )
        )

        // softWrap is off, so the title gets no automatic line breaks and is ellipsized at the
        // tile's edge. A line height equal to the font size keeps any lines tight.
        Text(
            text = production.title,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(5.dp),
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color = AmaliaColors.White,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 14.sp
            )
        )
    }
}

@PreviewPlayDpg
@Composable
fun PreviewVideoRecommendation() {
    // The preview uses a no-op click handler and a 16:9 modifier.
    VideoRecommendation(
        ProductionInfo(title = AmaliaLoremIpsum.medium), {},
        Modifier
            .aspectRatio(16 / 9f)
            .width(200.dp)
    )
}
