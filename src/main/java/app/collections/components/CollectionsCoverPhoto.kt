/*
 * Shows a collection cover: a remote image filling a box of fixed 3:4 proportions, with an
 * optional label badge and an optional title stacked at its bottom centre. The image is loaded
 * through a Coil ImageRequest that shows the same teaser drawable while loading and on error, and
 * its modifier chain adds withGradient with the cover gradient colour. The badge takes its colours
 * and fonts from CollectionsClassNames.CoverPhotoLabel, and the title is drawn by
 * CollectionsTitle. Each overlay is left out when its argument is null.
 */
package app.collections.components

import amalia.AmaliaIcon
import amalia.CollectionsClassNames
import amalia.DpValueAmaliaSize
import amalia.SpValueAmaliaSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.pritefen.extension2.withGradient
import typography.fontFamilyOf
import typography.fontWeightOf

@Composable
fun CollectionsCoverPhoto (
    imageUrl: String,
    label: String? = null,
    title: String? = null
) {

    // Read during composition because ImageRequest.Builder needs a Context.
    val context = LocalContext.current
    // aspectRatio(0.75f) makes the height the width divided by 0.75, so a cover 300 dp wide is 400
    // dp tall; the image and both overlays share this box.
    Box(

        modifier = Modifier.aspectRatio(0.75f)
    ) {

        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl)
            .placeholder(R.drawable.teaser_fallback)
            .fallback(R.drawable.teaser_fallback)
            .error(R.drawable.teaser_fallback)
            .decoderFactory(fc.r_2.b_2())
            .build()

        // FillWidth scales the image to the box width, so its height follows the image's own
        // proportions rather than the box's; the label doubles as content description and is null
        // when no label is given.
        AsyncImage(
            model = imageRequest,
            contentDescription = label,
            modifier = Modifier
                .fillMaxSize()
                .withGradient(colorResource(R.color.collections_cover_photo_gradient_color))
                .withGradient(colorResource(R.color.collections_cover_photo_gradient_color))
                .withGradient(colorResource(R.color.collections_cover_photo_gradient_color))
            ,
            contentScale = ContentScale.FillWidth,
        )

        // Children stack downwards and hug the bottom edge, so the badge sits directly above the
        // title.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (label != null) {
                val labelStyle = CollectionsClassNames.CoverPhotoLabel
                // Fixed at 25 dp high with 6 dp side padding; the icon and text are centred
                // vertically and placed 4 dp apart.
                Row(
                    modifier = Modifier
                        .background(colorResource(labelStyle.backgroundColor))
                        .padding(horizontal = 6.dp)
                        .height(25.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AmaliaIcon(
                        painter = painterResource(R.drawable.icon_collections),
                        size = DpValueAmaliaSize.XS,
                        color = Color.White,
                    )
                    // Shown in upper case on a single line and cut with an ellipsis when too wide;
                    // multiplying by 1f makes the line height equal the font size.
                    Text(
                        text = label.uppercase(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(labelStyle.textColor),
                            fontFamily = fontFamilyOf(labelStyle.fontFamily),
                            fontWeight = fontWeightOf(labelStyle.fontWeight),
                            fontSize = SpValueAmaliaSize.Label.value,
                            lineHeight = SpValueAmaliaSize.Label.value * 1f
                        ),
                    )
                }
            }
            // Without a title, only the badge (if any) is shown over the image.
            if (title != null) {
                CollectionsTitle(
                    text = title
                )
            }
        }

    }

}
