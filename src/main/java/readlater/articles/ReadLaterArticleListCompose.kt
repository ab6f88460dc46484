/*
 * Renders the read-later screen in Compose by choosing one of four views from a ReadLaterState:
 * error, loading, logged-out prompt or the saved-article list. The list path copies the items into
 * a remembered snapshot list. It then shows either an empty screen or a swipeable LazyColumn with
 * an explanatory footer below it. Swiping a row from end to start removes it from that local copy
 * at once and reports the article id through onItemDismissed. Each row layers the article teaser
 * over a red delete backdrop and dims articles already marked as seen.
 */
package readlater.articles

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvafen.core.model.data.ReadLaterItem
import be.pellatix.android.news.mobile7sur7.R
import error.screen.ErrorScreen
import features.FeatureFlags
import loading.screen.LoadingScreen as LoadingIndicator
import app.readlater.MyListEmptyScreen
import mylist.MyListLoggedOutScreen
import app.section.teasers.SectionConfig
import app.section.style.SectionStyle
import or.ArticleTapEvent
import app.compose.search.ArticleTeaser

/**
 * Red backdrop that is uncovered as a row slides away; the label is aligned to the end edge, which
 * is the side an end-to-start swipe reveals first.
 */
@Composable
private fun dismissItemBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Red),
        contentAlignment = Alignment.CenterEnd
    ) {
        Text(
            text = stringResource(R.string.read_later_delete),
            style = TextStyle(color = Color.White, fontSize = 20.sp),
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(end = 10.dp)
        )
    }
}

/**
 * Opaque foreground for one row; the solid background keeps the red backdrop hidden until the row
 * is actually dragged.
 */
@Composable
private fun itemWithForeground(
    item: ReadLaterItem,
    onItemTap: (action: ArticleTapEvent) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.primaryBackgroundColor))
    ) {
        ArticleTeaser(
            item = item.article.toTeaserItem(),
            onItemTap = onItemTap,
            sectionConfig = SectionConfig(
                teaserLayoutFormat = SectionStyle.COMPACT
            )
        )
        // The Spacer is declared after the teaser inside the Box, so it draws on top of it;
        // height(115.dp) fixes its height, and the later fillMaxSize cannot stretch it past that.
        if (item.isSeen) {
            // Half-transparent overlay dims articles that were already read
            Spacer(
                modifier = Modifier
                    .height(115.dp)
                    .fillMaxSize()
                    .background(colorResource(id = R.color.primaryBackgroundColor).copy(alpha = 0.5f)),
            )
        }
    }
}

/**
 * The when branches are tested in order, so the error screen wins even when loading is also true,
 * and the list appears only for a logged-in user with no error and no load in progress.
 */
@Composable
fun readLaterComposeList(
    readLaterState: ReadLaterState,
    onErrorActionTap: () -> Unit,
    onItemTap: (action: ArticleTapEvent) -> Unit,
    onItemDismissed: (articleId: String) -> Unit,
    onLoginButtonTap: () -> Unit,
) {
    Column {
        when {
            readLaterState.isError -> {
                ErrorScreen(
                    onButtonTap = onErrorActionTap,
                    errorKind = readLaterState.error
                )
            }

            readLaterState.loading -> {
                LoadingIndicator()
            }

            !readLaterState.isUserLoggedIn -> {
                MyListLoggedOutScreen(
                    R.string.read_later_empty_title,
                    R.string.read_later_empty_explain_logged_out,
                    onButtonPress = onLoginButtonTap
                )
            }

            else -> {
                readLaterResultsList(
                    readLaterState,
                    onItemTap,
                    onItemDismissed,
                    onLoginButtonTap
                )
            }
        }
    }
}

@Composable
private fun readLaterFooter() {
    // Chooses between two footer explanations depending on the listen-later feature flag.
    val labelRes = if (FeatureFlags.isEnabled(
            "FEATURE_LISTEN_LATER",
            "disabled"
        )
    ) R.string.read_later_delete_explain_my_list else R.string.read_later_delete_explain

    Text(
        text = stringResource(id = labelRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp, vertical = 10.dp),
        style = TextStyle(
            fontSize = 14.sp,
            color = colorResource(id = R.color.secondaryTextColor),
            textAlign = TextAlign.Center
        )
    )
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
private fun readLaterResultsList(
    readLaterState: ReadLaterState,
    onItemTap: (action: ArticleTapEvent) -> Unit,
    onItemDismissed: (articleId: String) -> Unit,
    onLoginButtonTap: () -> Unit
) {
    // Local copy, so swiped items disappear at once
    val readLaterItems: MutableList<ReadLaterItem> =
        remember { readLaterState.readLaterContent.toMutableStateList() }

    // remember has no keys, so this and the copied list are computed once when this composable
    // enters composition. Later changes to readLaterState are not reflected here, and swiping away
    // the last row does not switch to the empty screen.
    val showEmptyScreen = remember { readLaterItems.isEmpty() && readLaterState.launched }

    // Removing from the snapshot list recomposes the LazyColumn immediately; an article with a
    // null id is reported as an empty string.
    val onDelete: (ReadLaterItem) -> Unit = { item ->
        readLaterItems.remove(item)
        onItemDismissed(item.article.id ?: "")
    }

    if (showEmptyScreen) {
        MyListEmptyScreen(
            R.string.read_later_empty_title,
            R.string.read_later_empty_explain
        )
    } else {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list all height left over after the footer, so the footer stays
            // pinned at the bottom.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Keys use the article id, falling back to the index when the id is null; keyed
                // rows keep their own dismiss state and placement animation when neighbours are
                // removed, and contentType lets rows of the same articleType reuse compositions.
                items(
                    count = readLaterItems.size,
                    key = { idx ->
                        readLaterItems[idx].article.id ?: idx
                    },
                    contentType = { index ->
                        readLaterItems[index].article.articleType
                    }
                ) { index ->
                    val item: ReadLaterItem = readLaterItems[index]

                    // Returning true accepts every state change so the swipe always settles. Only
                    // DismissedToStart deletes: for example, dragging a row left past half its
                    // width (the 0.5 threshold) removes it.
                    val dismissState = rememberDismissState(confirmStateChange = { dismissValue ->
                        if (dismissValue == DismissValue.DismissedToStart) {
                            onDelete(item)
                        }
                        true
                    })

                    // Only EndToStart is allowed, so dragging a row to the right does nothing.
                    SwipeToDismiss(
                        modifier = Modifier.animateItemPlacement(),
                        state = dismissState,
                        directions = setOf(
                            DismissDirection.EndToStart
                        ),
                        dismissThresholds = { FractionalThreshold(0.5f) },
                        background = {
                            dismissItemBackground()
                        },
                        dismissContent = {
                            itemWithForeground(item, onItemTap)
                        }
                    )
                }
            }

            // The footer is shown only alongside a non-empty list, never on the empty screen.
            readLaterFooter()
        }
    }
}
