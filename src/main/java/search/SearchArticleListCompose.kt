/*
 * Renders the search screen: a query field on top, then one body picked from the SearchState
 * flags, which is an error screen, a loading indicator, a no-results message, trending suggestions
 * with automatic focus, or the results list. The typed text lives in saveable local state, while
 * submissions, retries and taps go out through the callbacks; the composables here only read
 * SearchState. The results list stacks an optional heading, region promo rows and compact article
 * teasers in one LazyColumn.
 */
package search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Divider
import app.article.IconSize
import app.article.IconType
import app.article.IconView
import app.compose.search.ArticleTeaser
import app.compose.search.SearchView
import or.ArticleTapEvent
import loading.screen.LoadingScreen as LoadingIndicator
import app.section.style.SectionStyle
import app.section.teasers.SectionConfig
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.Region
import com.pritefen.compose.brandFontFamily
import com.pritefen.compose.compactTeaserTitleTextStyle
import com.zenvafen.core.model.data.ArticleItem
import error.screen.ErrorScreen

/**
 * Builds the search field plus one body below it, chosen by the when block. It relays query
 * submissions, error retries, article taps and region taps to the caller.
 */
@Composable
fun SearchArticlesList(
    state: SearchState,
    onErrorActionTap: (String) -> Unit,
    onItemTap: (ArticleTapEvent) -> Unit,
    onQuerySubmit: (query: String?, fromTrendingSearchSuggestion: Boolean) -> Unit,
    navigateToTheRegion: (region: String) -> Unit,
) {
    // Remembered so the same requester survives recomposition. It is attached to the search field
    // and used by ShowKeyboard to focus that field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // rememberSaveable keeps the typed text across configuration changes. It is split into the
        // current value and its setter.
        val (query, setQuery) = rememberSaveable { mutableStateOf("") }
        // Every text passed to onQueryChange is submitted with fromTrendingSearchSuggestion set to
        // false, unlike the suggestion path below.
        ArticleSearchView(
            modifier = Modifier.focusRequester(focusRequester),
            onQueryChange = {
                    newQuery ->
                onQuerySubmit(newQuery, false)
            },
            query = query,
            onQuerySet = setQuery,
        )
        // Branch order sets priority. For example, with isError and isLoading both true, only the
        // error screen shows, and the empty message needs isLaunched as well as no content.
        when {
            state.isError -> ErrorScreen(
                onButtonTap = { onErrorActionTap(query) },
                errorKind = state.error
            )
            state.isLoading -> LoadingIndicator()
            state.searchContent.isEmpty() && state.isLaunched -> EmptySearchView()
            !state.isLaunched -> {
                // Focus is requested only while this branch is composed, so the keyboard is raised
                // before any search has been launched.
                ShowKeyboard(focusRequester)
                TopSearchResults(topSearchResults = state.topSearchResults) {
                    // A tapped suggestion fills the field, is submitted as trending, and then
                    // focus is cleared with force so the keyboard closes.
                    setQuery(it)
                    onQuerySubmit(it, true)
                    focusManager.clearFocus(force = true)
                }
            }
            else -> ArticleSearchResultsList(state, onItemTap, navigateToTheRegion)
        }
    }
}

/**
 * Lays out the results as an optional heading, then region rows, then a divider, then article
 * teasers, all in one lazily built list.
 */
@Composable
private fun ArticleSearchResultsList(
    state: SearchState,
    onItemTap: (ArticleTapEvent) -> Unit,
    navigateToTheRegion: (region: String) -> Unit
) {
    LazyColumn {
        // The heading is added only when searchQuery is non-null.
        state.searchQuery?.let { query ->
            item {
                Text(
                    text = stringResource(R.string.resultaten_voor, query),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
                    color = colorResource(R.color.primaryTextColor),
                    fontSize = 16.sp,
                    fontFamily = brandFontFamily,
                )
            }
        }
        val list: List<Region> = state.regions
        // A region whose name is null still takes a list slot but draws nothing, not even its
        // divider.
        items(list) { region ->
            region.name?.let { name ->
                Divider(modifier = Modifier.padding(horizontal = 10.dp))
                RegionPromoResult(name, navigateToTheRegion)
            }
        }
        // This item is always added but stays empty when there are no articles. Otherwise it draws
        // the divider between the region rows and the teasers.
        item {
            if (state.searchContent.isNotEmpty()) {
                Divider(
                    modifier = Modifier.padding(horizontal = 10.dp)
                )
            }
        }
        val contentList: List<ArticleItem> = state.searchContent
        // Each ArticleItem is converted with toTeaserItem and drawn in the compact teaser layout.
        items(contentList) { item ->
            ArticleTeaser(
                item = item.toTeaserItem(),
                onItemTap = onItemTap,
                sectionConfig = SectionConfig(teaserLayoutFormat = SectionStyle.COMPACT)
            )
        }
    }
}

/**
 * Wraps SearchView, turning a null query into an empty string and adding the default hint as
 * placeholder.
 */
@Composable
private fun ArticleSearchView(
    modifier: Modifier = Modifier,
    onQueryChange: (query: String) -> Unit,
    query: String?,
    onQuerySet: (query: String) -> Unit
) {
    SearchView(
        modifier = modifier,
        onQueryChange,
        query.orEmpty(),
        onQuerySet,
        placeholder = stringResource(R.string.search_default_hint)
    )
}

/**
 * LaunchedEffect keyed on Unit runs once per entry into composition, not on every recomposition.
 * The requester must already be attached to a composed node, as the search field is in
 * SearchArticlesList.
 */
@Composable
fun ShowKeyboard(focusRequester: FocusRequester) {
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Centres a grey no-results message horizontally across the full width.
 */
@Composable
private fun EmptySearchView() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.search_no_results),
            style = TextStyle(color = Color.DarkGray, fontSize = 18.sp),
        )
    }
}

/**
 * A row that can be tapped as a whole and reports the region name to onRegionTap.
 */
@Composable
private fun RegionPromoResult(
    region: String,
    onRegionTap: (region: String) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(10.dp)
            .clickable {
                onRegionTap(region)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A 50 by 50 dp circle with a map-pin icon centred inside it.
        Box(
            Modifier
                .height(50.dp)
                .width(50.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.cta_gemeenten_icon_background))
                .align(Alignment.CenterVertically)
        ) {
            IconView(
                Modifier.align(Alignment.Center),
                IconType.Mappin,
                IconSize.MediumIconSize,
                color = colorResource(R.color.regionPrimaryColor_noDark)
            )
        }
        // weight(1f) gives this column all leftover width, keeping the chevron at the row's end.
        Column(
            Modifier
                .padding(horizontal = 10.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = region,
                fontSize = 16.sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = compactTeaserTitleTextStyle()
            )
            // The explicit fontSize and lineHeight take precedence over the style, so the text
            // renders at 14sp with a 16sp line height, not 24sp.
            Text(
                text = stringResource(id = R.string.region_save_explanation),
                fontSize = 14.sp,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = colorResource(R.color.primaryTextColor),
                    fontSize = 14.sp,
                    lineHeight = 24.sp
                )
            )
        }
        // A trailing chevron that hints the row leads somewhere.
        IconView(
            Modifier
                .align(Alignment.CenterVertically)
                .padding(10.dp),
            IconType.ChevronRight,
            IconSize.LargeIconSize,
            color = colorResource(R.color.darkGrey)
        )
    }
}
