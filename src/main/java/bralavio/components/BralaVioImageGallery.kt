/*
 * Shows a list of picked media as a grid of square thumbnails, four per row, each with a delete
 * button. BralaVioImageGallery collects the StateFlow, so a new list emitted by the caller redraws
 * the grid. It passes each cell its list index to SelectedImage. SelectedImage loads the thumbnail
 * with Coil and reports deletes through the caller's callback by that index. The caller owns the
 * list and must emit a new one after a delete for the grid to change.
 */
package bralavio.components

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import kotlinx.coroutines.flow.StateFlow
import com.pritefen.compose.primaryTextColor

@Composable
fun BralaVioImageGallery(selectedImagesFlow: StateFlow<List<Uri?>>, onImageDeleted: (Int) -> Unit){

    // Reading the flow through collectAsState recomposes the gallery on every emission, starting
    // from the flow's current value.
    val selectedImage by selectedImagesFlow.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally)
    {
        // The header is shown only when the list has at least one entry, so an empty list draws
        // nothing.
        if(selectedImage.isNotEmpty()) {
            Text(
                text = stringResource(R.string.report_news_added_photos),
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 14.sp
                )
            )
        }

        // rows of four square cells; cells past the end of the list stay empty
        for (index in selectedImage.indices step 4) {
            // With 6 items the loop starts rows at 0 and 4, and the second row's cells get
            // positions 4, 5, 6 and 7.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                repeat(4) {
                    // Positions 6 and 7 fall past the end and get null. Null entries inside the
                    // list are treated the same way.
                    val item = if (index + it < selectedImage.size) selectedImage[index + it] else null
                    // weight(1f) splits the row width equally among the four cells, and
                    // aspectRatio(1f) makes each one square.
                    Box(Modifier.weight(1f).aspectRatio(1f), contentAlignment = Alignment.TopStart) {
                        SelectedImage(item, index + it, onImageDeleted)
                    }
                }
            }
        }
    }
}

@Composable
private fun SelectedImage(uri: Uri?, position: Int, onDelete: (Int) -> Unit){
    // A URI counts as a video only if its last path segment contains "video". A null URI is never
    // a video.
    val isVideo = uri?.lastPathSegment?.contains("video") ?: false
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .padding(2.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // Coil shows the rounded placeholder while loading and on error. It also shows it as the
        // fallback for null data, so cells without a URI show the placeholder.
        val request = ImageRequest.Builder(context)
            .data(uri)
            .crossfade(true)
            .transformations(RoundedCornersTransformation(16f))
            .error(R.drawable.rounded_placeholder)
            .placeholder(R.drawable.rounded_placeholder)
            .fallback(R.drawable.rounded_placeholder)
            .apply {
                // The video frame decoder is added only for videos, so Coil can draw a still frame
                // instead of failing to decode the file as an image.
                if (isVideo){
                    decoderFactory(VideoFrameDecoder.Factory())
                }
            }.build()

        AsyncImage(
            model = request,
            contentDescription = "selected_image_position_$position",
            contentScale = ContentScale.Crop,
            modifier = Modifier
        )
        // delete button
        uri?.let {
            // The delete button exists only for non-null URIs. It reports the cell's position,
            // which matches the index in the caller's list.
            IconButton(
                onClick = { onDelete(position) },
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd),
                content = {
                    Image(
                        painter = painterResource(R.drawable.delete_selected_image),
                        contentDescription = "delete_selected_image_position_$position"
                    )
                }
            )
        }
        // The camera icon sits in the bottom-left corner so it does not overlap the delete button
        // in the top-right.
        if(isVideo){
            Image(
               painter = painterResource(R.drawable.ic_baseline_videocam_24),
                contentDescription ="video_icon_image_thumbnail_position_$position" ,
                modifier = Modifier.size(24.dp).align(Alignment.BottomStart),
            )
        }
    }
}
