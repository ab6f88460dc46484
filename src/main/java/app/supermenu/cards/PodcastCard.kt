/*
 * Builds the podcast card for the super menu in Jetpack Compose. The card has a header from
 * CardMenuContent and, when there are at least three items, a divider and a row of three square
 * thumbnails. PodcastCard hands the header tap to CardContainer. It passes the thumbnail callback
 * through ThumbnailRowSimple down to each Thumbnail, which reports the podcast URI, the title and
 * a one-based position. Images load asynchronously through Coil.
 */
package app.supermenu.cards

import com.pritefen.compose.superMenuBgColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.PodcastItem
import com.dallania.module.network.model.RowItem
import supermenu.cards.CardContainer
import supermenu.cards.CardMenuContent

/**
 * A 1dp full-width rule, inset 15dp on each side, drawn in the super menu background colour.
 */
@Composable
fun CardDivider() {
    Box(
        modifier = Modifier
            .padding(horizontal = 15.dp)
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = MaterialTheme.colors.superMenuBgColor
        )
    }

}

@Composable
fun PodcastCard(
    data: PodcastItem,
    onHeaderTap: () -> Unit,
    onThumbnailTap: (podcastUri: String, title:String, index: Int) -> Unit,
    ) {
    CardContainer({
        Column {
            CardMenuContent(
                menuItem = IconSuperMenu(R.drawable.ic_podcast, R.color.brandColor),
                title = data.title,
                subtitle = data.subtitle,
                isNew = !data.label.isNullOrEmpty(),
                showChevron = true,
            )

            // A null item list skips the divider and the row, so the card shows only its header.
            data.items?.let { thumbnails ->
                ThumbnailRowSimple(thumbnails, onThumbnailTap)
            }
        }
    }, onHeaderTap)
}


@Composable
fun Thumbnail(
    imageUri: String,
    podcastUri: String,
    title: String,
    index: Int,
    onTap: (podcastUri: String, title: String, index: Int) -> Unit)
{
    val context = LocalContext.current
    // The request is built from the current composition's context and is rebuilt on every
    // recomposition.
    val imageRequest = ImageRequest.Builder(context)
        .data(imageUri)
        .build()

    // FillHeight keeps the aspect ratio and matches the box height, so extra width is cut by the
    // parent's rounded clip. Narrower images leave the background colour showing.
    AsyncImage(
        model = imageRequest,
        contentDescription = title,
        modifier = Modifier
            .background(MaterialTheme.colors.superMenuBgColor)
            .fillMaxHeight()
            .clickable { onTap(podcastUri, title, index) },
        contentScale = ContentScale.FillHeight
    )
}

@Composable
fun ThumbnailRowSimple(
    items: List<RowItem>,
    onThumbnailTap: (podcastUri: String, title: String, index: Int) -> Unit,
) {
    // With fewer than three items nothing is drawn, not even the divider, so a partial row never
    // appears. Items past the third are ignored.
    if (items.size < 3) {
        return
    }

    CardDivider()

    Row(modifier = Modifier
        .fillMaxSize()
        .padding(15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Draws three boxes (0 through 2). Each has weight 1 and aspect ratio 1, so they are equal
        // squares sharing the row width minus two 10dp gaps.
        for (i in 0..2) {
            Box(modifier = Modifier
                .aspectRatio(1f)
                .weight(1f)
                .clip(RoundedCornerShape(4.dp))) {
                Thumbnail(
                    items[i].imageUri,
                    items[i].podcastUri,
                    items[i].title,
                    i + 1,
                    onThumbnailTap
                )
            }
        }
    }
}
