/*
 * Renders a live blog as a centred column: a header with the title, optional tabs, an
 * important-updates toggle and a fading refresh button, then each moment drawn by the caller's
 * content lambda, then a load-more footer. NORMAL shows only the moment list, and any other type
 * switches on the selected tab, where tab 0 is the moment list and tabs 1 and 2 render HTML from
 * the component. The timeline, header and footer each collect uiState and send user actions back
 * through loadUpdates or refresh, so new state from the view model redraws every part.
 */
package selritia

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.ArticleTitle
import app.article.Button
import app.article.ButtonVariant
import app.article.components.Snippet
import app.selritia.components.SelriTiaTabs
import app.selritia.components.SelriTiaToggle
import app.theme.selriTiaTitleStyle
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.Moment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import selritia.SelriTiaType.FOOTBALL
import selritia.SelriTiaType.NORMAL
import selritia.UpdateType.ALL_UPDATES
import selritia.UpdateType.IMPORTANT_UPDATES
import selritia.UpdateType.LOAD_MORE
import selritia.UpdateType.SELF_UPDATE

@Composable
fun SelriTiaTimeline(
    component: SelriTia,
    viewModel: SelriTiaViewModel = viewModel(),
    content: @Composable (Moment) -> Unit,
) {

    // Runs on every recomposition of this function, not only the first, so init receives the
    // component each time the timeline redraws.
    viewModel.init(component)

    val uiState by viewModel.uiState.collectAsState()
    // Survives configuration changes; it starts on tab 0 and changes only through the header's
    // tabs.
    var selectedTabIndex by rememberSaveable { mutableStateOf(0) }

    Column(
        modifier = Modifier.padding(10.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SelriTiaHeader(
            selectedTabIndex,
            onTabSelect = { selectedTabIndex = it }
        )

        // NORMAL always shows the moment list and ignores the selected tab index.
        if (viewModel.type == NORMAL) {
            // Moments whose hashCode equals an earlier one are skipped, keeping the first; a null
            // blog or moments list draws no moments but still reaches the footer.
            uiState.blog?.moments
                ?.distinctBy { it.hashCode() }
                ?.forEach { moment -> content(moment) }

            SelriTiaFooter()
        } else {
            // Indexes other than 0, 1 and 2 render nothing below the header.
            when (selectedTabIndex) {
                0 -> {
                    uiState.blog?.moments
                        ?.distinctBy { it.hashCode() }
                        ?.forEach { moment -> content(moment) }

                    SelriTiaFooter()
                }

                1 -> {
                    // Each element's text is joined with joinToString's default ", " separator
                    // into one HTML string, so ["<p>a</p>", "<p>b</p>"] becomes "<p>a</p>,
                    // <p>b</p>"; a null list shows nothing, and an empty one passes an empty
                    // string.
                    component.secondTabContent
                        ?.joinToString()?.let {
                            Snippet(
                                html = it,
                                url = null,
                                onHyperLinkClicked = {  }
                            )
                        }
                }

                2 -> {
                    component.thirdTabContent
                        ?.joinToString()?.let {
                            Snippet(
                                html = it,
                                url = null,
                                onHyperLinkClicked = {  }
                            )
                        }
                }
            }
        }
    }
}

@Composable
fun SelriTiaHeader(selectedTabIndex: Int, onTabSelect: (Int) -> Unit) {

    // Resolved from the nearest ViewModelStoreOwner, so it is the timeline's instance only when
    // the timeline kept its default view model argument.
    val viewModel: SelriTiaViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsState()

    val isVisible = uiState.isRefreshVisible

    ArticleTitle(
        style = selriTiaTitleStyle,
        text = stringResource(R.string.live_blog),
        color = colorResource(R.color.brandColor)
    )

    // Only FOOTBALL shows tabs, and there the toggle appears on tab 0 alone; every other type
    // always shows the toggle.
    if (viewModel.type == FOOTBALL) {
        Column(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SelriTiaTabs(
                selectedTab = selectedTabIndex,
                onTabSelect = onTabSelect
            )
        }

        if (selectedTabIndex == 0) {
            // The handler ignores the new checked value and flips from the current state: with
            // important-only on it requests ALL_UPDATES, with it off it requests
            // IMPORTANT_UPDATES.
            SelriTiaToggle(
                label = stringResource(R.string.live_blog_check_important_updates),
                checked = uiState.isImportantOnly(),
                onChange = {
                    viewModel.loadUpdates(
                        if (uiState.isImportantOnly()) {
                            ALL_UPDATES
                        } else {
                            IMPORTANT_UPDATES
                        }
                    )
                }
            )
        }
    } else {
        SelriTiaToggle(
            label = stringResource(R.string.live_blog_check_important_updates),
            checked = uiState.isImportantOnly(),
            onChange = {
                viewModel.loadUpdates(
                    if (uiState.isImportantOnly()) {
                        ALL_UPDATES
                    } else {
                        IMPORTANT_UPDATES
                    }
                )
            }
        )
    }


    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Read here because colorResource is composable and cannot be called inside the drawBehind
        // lambda.
        val lineColor = colorResource(R.color.lightGrey)
        Button(
            modifier = Modifier
                .drawBehind {
                    // drawBehind comes before padding in the chain, so it spans the padded size:
                    // the 2dp line sits 25dp from the left edge, halfway through the 50dp left
                    // padding, and runs from top to bottom.
                    drawLine(
                        lineColor,
                        Offset(25.dp.toPx(), 0f),
                        Offset(25.dp.toPx(), size.height),
                        strokeWidth = 2.dp.toPx()
                    )
                }
                .padding(horizontal = 50.dp),
            text = stringResource(R.string.live_blog_refresh),
            variant = ButtonVariant.Primary
        ) {
            viewModel.loadUpdates(SELF_UPDATE)
        }
    }

    // Refreshes every three seconds for as long as the state asks for it
    LaunchedEffect(Unit) {
        // The flag is checked before each wait, not after it, so one more refresh still runs if
        // keepRefreshing turns false during the delay; once the loop exits it does not restart,
        // because the Unit key never changes, until the header leaves and re-enters composition.
        while (isActive && uiState.keepRefreshing) {
            delay(3_000)
            viewModel.refresh()
        }
    }
}

@Composable
fun SelriTiaFooter() {

    val viewModel: SelriTiaViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsState()

    // A null blog or a null hasMore hides the button, the same as false.
    if (uiState.blog?.hasMore == true) {
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            text = stringResource(R.string.live_blog_load_more),
            variant = ButtonVariant.Secondary
        ) {
            viewModel.loadUpdates(LOAD_MORE)
        }
    }
}
