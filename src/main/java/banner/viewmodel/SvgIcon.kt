/*
 * Turns SVG markup into a Compose Painter through Coil, decoding its UTF-8 bytes at original size
 * with hardware bitmaps off and showing the placeholder until loading finishes.
 */
package banner.viewmodel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun String?.buildSvgIcon(
    @DrawableRes placeholder: Int
): Painter {
    val svg = this
    return if (svg != null) {
        rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .allowHardware(false)
                .size(Size.ORIGINAL)
                .decoderFactory(SvgDecoder.Factory())
                .data(svg.toByteArray(Charsets.UTF_8))
                .placeholder(placeholder)
                .build(),
        )
    } else {
        // When the receiver is null, no image request is made and the placeholder drawable is
        // painted directly.
        painterResource(id = placeholder)
    }
}
