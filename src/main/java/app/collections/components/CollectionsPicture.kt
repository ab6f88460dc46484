/*
 * Renders a tappable, full-width image with an optional caption below it, padded 16dp on both
 * sides. The title and description are merged into one tag string that serves as the click label,
 * the image content description and the caption text. The image request uses the same fallback
 * drawable while loading, on error and when the URL is null. The caption row appears only when the
 * tag is non-empty, and its color depends on highlighted.
 */
package app.collections.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import be.pellatix.android.news.mobile7sur7.R
import fonts.AppFonts
import app.article.components.f

@Composable
fun CollectionsPicture(
    imageUrl: String?,
    title: String? = null,
    description: String? = null,
    highlighted: Boolean = false,
    onPictureClick: () -> Unit,
) {
    // Null parts become empty strings, and trim removes the joining space and any edge whitespace.
    // For example, title "A" with a null description gives "A", and two nulls give "", which hides
    // the caption.
    val tag = (title.orEmpty() + " " + description.orEmpty()).trim()

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable(onClickLabel = tag) {
                onPictureClick()
            }
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .placeholder(R.drawable.teaser_fallback)
                .error(R.drawable.teaser_fallback)
                .fallback(R.drawable.teaser_fallback)
                .f(fc.r_2.b_2())
                .build(),
            contentDescription = tag,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        if (tag.isNotEmpty()) {
            Row(
                modifier = Modifier.padding(
                    vertical = 8.dp,
                )
            ) {
                Text(
                    text = tag,
                    color = if (highlighted) {
                        colorResource(id = R.color.collections_inlinearticle_image_caption)
                    } else {
                        Color.White
                    },
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(AppFonts.bold),
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
