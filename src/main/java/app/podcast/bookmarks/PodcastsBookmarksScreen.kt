/*
 * Shows a user's saved podcasts in Compose. PodcastsBookmarksScreen collects the view model's
 * bookmark state and shows one of these: a logged-out prompt, a loading view, an error view, an
 * empty view, or the list with a footer. PodcastBookmarkList keeps its own mutable copy of the
 * bookmarks. A swipe from end to start removes a row from that copy first and then passes the
 * bookmark id up to the view model. Each row is built by PodcastItem, which uses the private
 * helpers at the end to format the date, the duration in minutes and the season and episode line.
 */
package app.podcast.bookmarks

import app.analytics.Analytics2
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.authentication.AuthenticationService
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import error.screen.ErrorKind
import error.screen.ErrorScreen
import loading.screen.LoadingScreen
import mylist.ItemType
import app.readlater.MyListEmptyScreen
import mylist.MyListLoggedOutScreen
import app.readlater.MyListTracker
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import app.article.PremiumIndicator as PremiumLabel
import com.pritefen.compose.compactTeaserTitleTextStyle
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * Renders the swipeable list. Only the end-to-start direction is enabled, so DismissedToStart is
 * the only dismissal that can happen here.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun PodcastBookmarkList(
    bookmarkList: List<MCDPGPodcastBookmark>,
    onItemDismissed: (String) -> Unit,
    onItemTap: (String) -> Unit,
    modifier: Modifier
) {
    // The remember has no key, so the copy is taken only on the first composition. Later
    // bookmarkList values passed by the caller do not replace it, and swipe removals change only
    // this copy.
    val listForPresentation = remember { bookmarkList.toMutableStateList() }

    LazyColumn(modifier = modifier) {
        itemsIndexed(listForPresentation) { index, podcastBookmark ->
            key(podcastBookmark.mcId) {
                // The callback returns true for every value, so each state change is accepted. The
                // row is removed from the local list before onItemDismissed runs, so the list
                // animates without waiting for the view model.
                val dismissState = rememberDismissState(
                    confirmStateChange = {
                        if (it == DismissValue.DismissedToStart) {
                            listForPresentation.remove(podcastBookmark)
                            onItemDismissed(podcastBookmark.mcId)
                        }
                        true
                    }
                )
                // The row counts as dismissed once it is dragged past half its width, because of
                // FractionalThreshold(0.5f).
                SwipeToDismiss(
                    state = dismissState,
                    modifier = Modifier.animateItemPlacement(),
                    directions = setOf(
                        DismissDirection.EndToStart
                    ),
                    dismissThresholds = { FractionalThreshold(0.5f) },
                    background = {
                        DismissItemBackground()
                    },
                    dismissContent = {
                        PodcastItem(bookmark = podcastBookmark, onItemTap = onItemTap, index + 1)
                    }
                )
            }
        }
    }
}

/**
 * Draws one bookmark row: a 95dp image, the title and description at the top, and the optional
 * premium label with the date and duration at the bottom, followed by a divider.
 */
@Composable
private fun PodcastItem(
    bookmark: MCDPGPodcastBookmark,
    onItemTap: (String) -> Unit,
    position: Int,
) {
    Column(
        modifier = Modifier
            .background(colorResource(R.color.primaryBackgroundColor))
    ) {
        Box {
            Row(modifier = Modifier
                .padding(all = 10.dp)
                .height(IntrinsicSize.Max)
                .clickable {
                    onItemTap(bookmark.mcId)
                    MyListTracker.trackListLater(
                        bookmark.mcId,
                        ItemType.PODCAST,
                        position
                    )
                },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top)
            {

                // The teaser fallback drawable is used while loading, on error, and when imageUrl
                // is null. The SVG decoder factory lets the same request also load SVG images.
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(bookmark.imageUrl)
                        .placeholder(R.drawable.teaser_fallback)
                        .error(R.drawable.teaser_fallback)
                        .fallback(R.drawable.teaser_fallback)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(95.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    contentScale = ContentScale.Fit
                )

                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    Column(modifier = Modifier.align(Alignment.TopStart)) {
                        Text(
                            text = bookmark.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = compactTeaserTitleTextStyle(),
                        )
                        Text(
                            text = podcastDescription(bookmark),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(id = R.color.podcast_bookmark_item_gray_text_color),
                                fontSize = 14.sp,
                                lineHeight = 18.sp
                            )
                        )
                    }
                    // This row is pinned to the bottom of the Box, whose height is set by the
                    // row's intrinsic height.
                    Row(modifier = Modifier.align(Alignment.BottomStart)) {
                        if(isPayWall(bookmark)) {
                            PremiumLabel(
                                modifier = Modifier.padding(end = 5.dp),
                                description = stringResource(id = R.string.widget_premium)
                            )
                        }
                        // The string resource takes two arguments, the formatted date and the
                        // whole number of minutes. For example, 1500000 ms gives 25.
                        Text(
                            text = stringResource(
                                id = R.string.podcast_bookmarks_date_and_duration,
                                formatDate(bookmark.publicationTimestamp),
                                durationInMinutes(bookmark.duration)
                            ),
                            style = TextStyle(
                                color = colorResource(id = R.color.podcast_bookmark_item_gray_text_color),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = Font(R.font.flama_semicondensed).toFontFamily(),
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
            }
        }
        Divider(
            modifier = Modifier.padding(horizontal = 10.dp),
            color = colorResource(id = R.color.dividerColor)
        )
    }
}


/**
 * This is the layer shown behind a row while it slides toward the start. CenterEnd places the text
 * in the space the row uncovers.
 */
@Composable
internal fun DismissItemBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Text(
            modifier = Modifier.padding(
                end = 10.dp,
            ),
            text = stringResource(id = R.string.read_later_delete),
            style = TextStyle(
                color = Color.Transparent,
                fontSize = 20.sp
            ),
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * A centred text shown below the list.
 */
@Composable
private fun PodcastsBookmarksFooter() {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp, vertical = 10.dp),
        style = TextStyle(
            color = colorResource(id = R.color.secondaryTextColor),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        ),
        text = stringResource(id = R.string.podcast_bookmarks_delete_explain)
    )
}

/**
 * The default viewModel() call takes the view model from the current owner. Taps are forwarded to
 * onPodcastTap, and dismissals go to removePodcastFromList.
 */
@Composable
fun PodcastsBookmarksScreen(
    viewModel: PodcastsBookmarksViewModel = viewModel(),
    onPodcastTap: (String) -> Unit,
) {
    val context: Context = LocalContext.current
    // This call runs in an effect keyed on Unit, so it runs once when the screen enters
    // composition.
    LaunchedEffect(Unit) {
        trackPageView(context)
    }

    // collectAsState recomposes the screen on every new emission of the bookmark state.
    val screenState by viewModel.getBookmarksState().collectAsState()

    // The login check runs before bookmarkState is looked at, so a logged-out user sees the login
    // prompt whatever the list state is.
    if (screenState.isLoginRequired) {
        MyListLoggedOutScreen(
            title = R.string.podcast_bookmarks_title,
            description = R.string.podcast_bookmarks_label_logged_out,
            icon = R.drawable.ic_save_podcast
        ) {
            // Starts the login activity from the composition's Context.
            AuthenticationService.startLoginActivity(
                context = context
            )
        }
    } else {
        when (val state = screenState.bookmarkState) {
            is MCDPGPodcastBookmarkListState.Loading -> LoadingScreen()
            is MCDPGPodcastBookmarkListState.Failure -> {
                ErrorScreen(
                    onButtonTap = {},
                    errorKind = ErrorKind.GenericError()
                )
            }

            is MCDPGPodcastBookmarkListState.Success -> {
                // A successful load with no items shows the empty screen instead of an empty list.
                if (state.value.isEmpty()) {
                    MyListEmptyScreen(
                        title = R.string.podcast_bookmarks_title,
                        body = R.string.podcast_bookmarks_label_empty_screen,
                        icon = R.drawable.ic_save_podcast
                    )
                } else {
                    // weight(1f) gives the list whatever height the footer leaves, so the footer
                    // always sits below the list and is never scrolled away.
                    Column(modifier = Modifier.fillMaxSize()) {
                        PodcastBookmarkList(
                            bookmarkList = state.value,
                            onItemDismissed = {
                                viewModel.removePodcastFromList(it)
                            },
                            onItemTap = {
                                onPodcastTap(it)
                            },
                            modifier = Modifier.weight(1f)
                        )
                        PodcastsBookmarksFooter()
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * This is true only when the access category equals PayWall. Every other category hides the
 * premium label.
 */
private fun isPayWall(bookmark: MCDPGPodcastBookmark) =
    bookmark.contentAccessCategory == ContentAccessCategory.PayWall

/**
 * The timestamp is read as milliseconds since the epoch and formatted as day-month-year in the
 * device's default time zone and locale. A new formatter is made on each call.
 */
private fun formatDate(timestamp: Long): String {
    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    val date = Date(timestamp)
    return dateFormat.format(date)
}

/**
 * toMinutes drops any partial minute, so 150000 ms (2.5 minutes) gives 2.
 */
private fun durationInMinutes(milliseconds: Long): Long {
    val duration = Duration.ofMillis(milliseconds)
    return duration.toMinutes()
}

/**
 * A value of 0 for season or episode counts as missing, and that part is left out of the
 * description.
 */
@Composable
private fun podcastDescription(
    bookmark: MCDPGPodcastBookmark,
): String {
    val season = bookmark.season.takeIf { it.toInt() != 0 }?.let {
        stringResource(
            R.string.podcast_bookmarks_season,
            it.toInt()
        )
    }
    val episode = bookmark.episode.takeIf { it.toInt() != 0 }?.let {
        stringResource(
            R.string.podcast_bookmarks_episode,
            it.toInt()
        )
    }

    // Worked cases: season 2 with episode 5 gives "season - episode", joined by " - ". Season 0
    // with episode 5 gives only the episode string. Season 2 with episode 0 gives only the season
    // string. When both are 0, the result is an empty string.
    return when {
        season == null -> episode.orEmpty()
        episode == null -> season
        else -> "$season - $episode"
    }
}

/**
 * Sends a fixed set of page attributes to Analytics2, along with the Context passed in by the
 * screen.
 */
private fun trackPageView(context: Context) {
    Analytics2.trackPage(
        pageAttributeMap = mapOf(
            "page_type" to "overview",
            "page_screen_name" to "list Mijn lijst Podcasts",
            "page_navpath" to "|Mijn lijst|",
            "page_world_identifier" to "super_menu",
            "page_category" to ""
        ),
        context = context
    )
}
