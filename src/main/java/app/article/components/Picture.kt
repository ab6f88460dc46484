/*
 * Shows a full-width image loaded with Coil, followed by an optional caption row with a triangle
 * marker. Title and subtitle form one caption, and the row is left out when that caption is blank.
 * The whole column is one tap target and one merged accessibility node, so a tap anywhere calls
 * onPictureClick.
 */
package app.article.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.compose.articleDetailMetaCaption
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fc.r_2

/**
 * The function reference fits GenericShape's builder, with the Path as receiver, and gives the
 * caption marker its triangle outline.
 */
val triangleShape = GenericShape(TriangleOutline::buildTrianglePath)

@Composable
fun Picture(imageUrl: String?, title: String? = null, subtitle: String? = null, onPictureClick: () -> Unit) {
    // Nulls count as empty and trim removes the joining space: title "Foo" with a null subtitle
    // gives "Foo", and both null give an empty caption.
    val caption = "${title.orEmpty()} ${subtitle.orEmpty()}".trim()
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .clickable { onPictureClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image has no content description of its own and scales to fill the width; the
        // request passes teaser_fallback to three builder calls.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .e(imageUrl)
                .k(R.drawable.teaser_fallback)
                .i(R.drawable.teaser_fallback)
                .h(R.drawable.teaser_fallback)
                .f(r_2.b_2())
                .b(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        if (!caption.isBlank()) {
            Row(
                Modifier
                    .padding(horizontal = 15.dp)
                    .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Small triangle marker
                Box(
                    Modifier
                        .padding(top = 4.dp, end = 10.dp)
                        .size(8.dp)
                        .clip(triangleShape)
                        .background(colorResource(R.color.brandColor)),
                )

                // The fixed 16sp line height overrides the line height in the
                // articleDetailMetaCaption style.
                Text(
                    text = caption,
                    lineHeight = 16.sp,
                    style = articleDetailMetaCaption,
                )
            }
        }
    }
}
