/*
 * Renders an ad carousel as a horizontal pager with `count` fixed-width pages, each drawn by the
 * view model that `content` returns for that page index. An optional progress indicator is drawn
 * before or after the pager, depending on whether its position is "top" or "bottom". A click on a
 * page passes its index to `clickHandler`. The first time a page is seen on screen, it is marked
 * in the shared `trackingState` and reported to `carouselEventListener`.
 */
package banner.viewmodel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import ads.nativead.TrackingState
import app.leadform.isVisibleOnScreen
import g2.r_2
import banner.privivan.NativeAdPageTracker
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import privivan.view.CarouselProgressIndicator
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
internal class CarouselViewModel constructor(
    private val nativeAdModel: NativeAdModel.Carousel,
    val count: Int,
    val clickHandler: (Int) -> Unit,
    val carouselEventListener: NativeAdPageTracker,
    val trackingState: TrackingState,
    private val testTag: String,
    val testTagPage: String,
    val content: (Int) -> Pair<NativeAdViewModel, NativeAdModel>,
) : NativeAdViewModel() {

    @Composable
    private fun addIndicator(
        carousel: NativeAdModel.Carousel,
        pagerState: PagerState,
        tag: String,
    ) {
        // Draws only when the indicator's position equals `tag`, so each call site shows at most
        // the matching one. Only the Progress kind is drawn; other kinds, or no indicator, draw
        // nothing.
        val carouselIndicator = carousel.indicator

        carouselIndicator
            ?.takeIf { indicator -> indicator.position == tag }
            ?.let { indicator ->
                when (indicator) {
                    is NativeAdModel.Carousel.CarouselIndicator.Progress ->
                        CarouselProgressIndicator(
                            pagerState,
                            modifier = Modifier
                                .padding(
                                    start = indicator.padding.start.toFloat().dp,
                                    top = indicator.padding.top.toFloat().dp,
                                    end = indicator.padding.end.toFloat().dp,
                                    bottom = indicator.padding.bottom.toFloat().dp,
                                ),
                            model = indicator,
                        )
                    else -> Unit
                }
            }
    }

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Used as horizontal content padding, so the first and last pages are inset by this amount
        // and the next page can show at the edge.
        val itemSpacing = nativeAdModel.itemSpacing.dp

        val density = LocalDensity.current
        // The radius is truncated to Int and then converted to pixels, because
        // `RoundedCornerShape(Float)` takes pixels. For example, 8.7 becomes 8 dp, which is 16 px
        // at density 2.
        val radius = with(density) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // Starts on page 0; the lambda supplies the page count the pager reads.
        val pagerState = rememberPagerState(0) { count }
        // One fling may move up to `count - 1` pages, so with 5 pages a single fling can go from
        // the first page to the last.
        val flingBehavior = PagerDefaults.flingBehavior(
            state = pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost(count - 1)
        )

        // The top indicator, the pager and the bottom indicator are emitted as siblings, so their
        // arrangement depends on the caller's layout.
        addIndicator(nativeAdModel, pagerState, "top")

        // The border is drawn inside the padding, and the clip uses the same rounded shape, so
        // page content stays within the border's corners. One page on each side beyond the visible
        // ones is kept composed, and with a null key pages are identified by index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(
                    start = nativeAdModel.padding.start.toFloat().dp,
                    top = nativeAdModel.padding.top.toFloat().dp,
                    end = nativeAdModel.padding.end.toFloat().dp,
                    bottom = nativeAdModel.padding.bottom.toFloat().dp,
                )
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = buildColor(nativeAdModel.borderColor),
                    shape = RoundedCornerShape(radius),
                )
                .clip(RoundedCornerShape(radius))
                .testTag(testTag),
            contentPadding = PaddingValues(horizontal = itemSpacing),
            pageSpacing = nativeAdModel.pageSpacing.dp,
            flingBehavior = flingBehavior,
            key = null,
            pageSize = PageSize.Fixed(nativeAdModel.pageWidth.dp),
            beyondViewportPageCount = 1,
            userScrollEnabled = true,
            reverseLayout = false,
        ) { page ->
            val view = LocalView.current

            // `content` is called for each composed page; only the view model half of the pair is
            // used here.
            content.invoke(page).first.ComposedView(
                Modifier
                    .clickable { clickHandler.invoke(page) }
                    .onGloballyPositioned { coordinates ->
                        // Report a page only the first time it becomes visible on screen.
                        if (trackingState.trackedPages[page] != true && r_2(coordinates).isVisibleOnScreen(view)) {
                            // `onGloballyPositioned` runs again on every layout or scroll change,
                            // so the flag is set here to keep later callbacks from reporting the
                            // same page again.
                            trackingState.trackedPages[page] = true
                            // The listener receives the zero-based page index.
                            carouselEventListener.onPageImpression(page)
                        }
                    }
                    .testTag("$testTagPage $page"),
            )
        }

        addIndicator(nativeAdModel, pagerState, "bottom")
    }

/**
 * Lambdas and the listener are compared with their own `equals`, which for plain lambda objects is
 * identity. Two instances are equal only if they hold the same function objects.
 */
override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CarouselViewModel) return false

    if (nativeAdModel != other.nativeAdModel) return false
    if (count != other.count) return false
    if (clickHandler != other.clickHandler) return false
    if (carouselEventListener != other.carouselEventListener) return false
    if (trackingState != other.trackingState) return false
    if (testTag != other.testTag) return false
    if (testTagPage != other.testTagPage) return false
    if (content != other.content) return false

    return true
}

/**
 * Combines the same fields as `equals` with the usual multiplier of 31, so equal instances hash
 * alike.
 */
override fun hashCode(): Int {
    var result = nativeAdModel.hashCode()
    result = 31 * result + count
    result = 31 * result + clickHandler.hashCode()
    result = 31 * result + carouselEventListener.hashCode()
    result = 31 * result + trackingState.hashCode()
    result = 31 * result + testTag.hashCode()
    result = 31 * result + testTagPage.hashCode()
    result = 31 * result + content.hashCode()
    return result
}

override fun toString(): String {
    return "CarouselViewModel(" +
        "nativeAdModel=$nativeAdModel, " +
        "count=$count, " +
        "clickHandler=$clickHandler, " +
        "carouselEventListener=$carouselEventListener, " +
        "trackingState=$trackingState, " +
        "testTag=$testTag, " +
        "testTagPage=$testTagPage, " +
        "content=$content" +
        ")"
}
}
