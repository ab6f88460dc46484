/*
 * Shows a full-screen, swipeable gallery with one zoomable image per page on black, and overlays
 * on top of it: a close button and page counter at the top, and the current image's caption,
 * credit and dot indicator at the bottom. One pager state links everything: the pager updates the
 * current page, and the counter, caption and indicator read it. ZoomableImage reports its scale
 * through onZoom, which turns swiping on or off. Closing finishes the hosting Activity.
 */
package app.gallery

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.pritefen.article.imagegallery.Image
import be.pellatix.android.news.mobile7sur7.R

/**
 * The caption row reads images at the current page, so the list needs at least one entry.
 * initialPage is expected to be an index within images.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ImageGallery(
    images: List<Image>,
    initialPage: Int = 0
) {
    // The state starts on page 0, and the effect below moves it to initialPage.
    val pagerState = rememberPagerState()
    // This flag is remembered across recompositions and shared by all pages. Whichever page last
    // reported a zoom decides whether the pager accepts swipes.
    var scrollEnabled by remember { mutableStateOf(true) }
    val context = LocalContext.current

    // Keying on Unit runs this once, when the gallery first enters composition. The gallery
    // therefore opens on page 0 and animates to initialPage. A later change to initialPage does
    // not move the pager again.
    LaunchedEffect(Unit) {
        pagerState.animateScrollToPage(initialPage)
    }

    val screenConfig = LocalConfiguration.current
    val (verticalPadding, horizontalPadding) = when (screenConfig.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> Pair(2.dp, 60.dp)
        else -> Pair(60.dp, 0.dp)
    }
    // Box draws its children in order, so the overlays declared after the pager appear above the
    // images.
    Box(modifier = Modifier.fillMaxSize()) {
        // Each page builds its own request. teaser_fallback is shown while loading, on failure and
        // when the url is null. SvgDecoder allows SVG urls to decode as well.
        HorizontalPager(
            count = images.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            userScrollEnabled = scrollEnabled
        ) { page ->
            Column(
                modifier = Modifier.background(Color.Black).fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                content = {
                    ZoomableImage(
                        image = ImageRequest.Builder(context)
                            .data(images[page].url)
                            .placeholder(R.drawable.teaser_fallback)
                            .error(R.drawable.teaser_fallback)
                            .fallback(R.drawable.teaser_fallback)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        modifier = Modifier
                            .fillMaxWidth(),
                        scrollState = pagerState,
                        // Swiping between pages is only allowed while the image is not zoomed
                        onZoom = { scrollEnabled = it == 1f }
                    )
                }
            )
        }
        // Top overlay: the close button is pinned to the start, and the counter is centred across
        // the full width.
        Box(
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        ) {
            // The background colour 0x4D000000 is black at about 30% opacity, which keeps the
            // white icon readable over bright images. The safe cast means a tap does nothing if
            // the context is not an Activity.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color(0x4D000000))
                    .clickable(
                        onClickLabel = stringResource(id = R.string.article_image_gallery_close),
                        role = Role.Button
                    ) {
                        (context as? Activity)?.finish()
                    }
            ) {
                // The description is null because the click label on the enclosing Row already
                // describes the action.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.padding(5.dp),
                    tint = Color.White
                )
            }
            // The counter only appears when there is more than one page. With five images, the
            // third page passes 3 and 5 to the format string.
            if (pagerState.pageCount > 1) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Color(0x4D000000))
                    ) {
                        Text(
                            text = stringResource(
                                R.string.article_image_gallery_page_indicator,
                                pagerState.currentPage + 1,
                                pagerState.pageCount
                            ),
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                            style = TextStyle(color = Color.White)
                        )
                    }
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(end = horizontalPadding, bottom = verticalPadding)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .clip(CircleShape)
                        .background(Color(0x4D000000))
                ) {
                    // currentPage changes as the user swipes, so the caption follows the page that
                    // is showing.
                    val currentItem = images[pagerState.currentPage]
                    val caption = currentItem.caption.orEmpty()
                    val credit = currentItem.credit.orEmpty()
                    // trim removes the joining space when one part is missing. For example,
                    // caption "Harbour" with a null credit gives "Harbour", and both parts null
                    // give an empty text.
                    Text(
                        text = "$caption $credit".trim(),
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(),
                        style = TextStyle(color = Color.White, textAlign = TextAlign.Center)
                    )
                }
                // The dots use the same more-than-one-page rule as the counter. Inactive dots are
                // white at about 30% opacity.
                if (pagerState.pageCount > 1) {
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Color(0x4D000000))
                    ) {
                        HorizontalPagerIndicator(
                            pagerState = pagerState,
                            modifier = Modifier.padding(10.dp),
                            activeColor = Color.White,
                            inactiveColor = Color(0x4DFFFFFF),
                            indicatorWidth = 8.dp,
                            indicatorHeight = 8.dp,
                            spacing = 12.dp
                        )
                    }
                }
            }
        }
    }
}
