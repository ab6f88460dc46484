/*
 * Renders a region picker screen in Compose, driven entirely by a RegionsState and caller-supplied
 * callbacks. RegionSelectionScreen wraps the body in a Scaffold with a toolbar and chooses between
 * an error screen, a loading screen or the picker content. RegionSelectionScreenContent shows a
 * search field bound to the state's query, then either a browse view (recent regions, single
 * region cards and alphabetical groups) or a search results view, depending on whether the query
 * is blank. The composables keep no state of their own, so the screen only changes when the caller
 * updates RegionsState, for example after handling onSearchFilter.
 */
package app.region.selection

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.search.SearchView
import app.region.RegionsState
import be.pellatix.android.news.mobile7sur7.R
import error.screen.ErrorScreen
import loading.screen.LoadingScreen
import typography.appFont

@Composable
fun RegionSelectionScreen(
        onCloseButtonPressed: () -> Unit,
        removeFromRecentlySelected: (String) -> Unit,
        onRegionSelected: (String) -> Unit,
        onRegionReSelected: (String) -> Unit,
        regionsState: RegionsState,
        onSearchFilter: (String) -> Unit,
        onErrorActionTap: () -> Unit,
) {
    // The Scaffold's padding values are applied to the inner Column so the body starts below the
    // toolbar instead of being drawn under it.
    Scaffold(
        topBar = { RegionPickerToolbar(onCloseButtonPressed) },
        backgroundColor = colorResource(id = R.color.region_title_bg)
    ) {paddingvalues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingvalues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Error is checked before loading, so a state with both isError and isLoading set
            // shows the error screen.
            if (regionsState.isError) {
                // Both the tap callback and the state's retryAction are handed to ErrorScreen;
                // this screen does not interpret either itself.
                ErrorScreen(Modifier, onErrorActionTap, regionsState.retryAction)
            } else if (regionsState.isLoading) {
                LoadingScreen()
            } else {
                // Reached only when the state is neither in error nor loading.
                RegionSelectionScreenContent(
                    removeFromRecentlySelected,
                    onRegionSelected,
                    onRegionReSelected,
                    regionsState,
                    onSearchFilter
                )
            }
        }
    }
}

/**
 * The opt-in is required because stickyHeader, used in both lists below, is an experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RegionSelectionScreenContent(
    removeFromRecentlySelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    onRegionReSelected: (String) -> Unit,
    regionsState: RegionsState,
    onSearchFilter: (String) -> Unit

) {
    // A null query is shown as an empty field. Typing and submitting both call onSearchFilter, so
    // filtering runs on every keystroke as well as on submit.
    SearchView(value = regionsState.query ?: "",
        onValueChange = onSearchFilter,
        onQuerySubmit = onSearchFilter,
        placeholder = stringResource(id = R.string.region_search_placeholder)
    )

    // isNullOrBlank treats whitespace-only input as no query, so typing "  " keeps the browse view
    // rather than showing search results.
    if (regionsState.query.isNullOrBlank()) {
        // The recent regions card is left out entirely when there are no recent regions, not shown
        // as an empty card.
        if (regionsState.recentRegions.isNotEmpty()) {
            Surface(                modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(top = 10.dp),
                shape = RoundedCornerShape(5.dp),
                color = colorResource(id = R.color.super_menu_card_bg_color)
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // This header key matches the one in the search branch, but the two branches
                    // never compose at the same time, so the key stays unique within each list.
                    stickyHeader(
                        key = "searchHeader",
                        content = RegionSelectionLambdas.recentRegionsHeaderLambda
                    )
                    // Recent rows are the only rows that show a delete control. A tap here goes to
                    // onRegionReSelected instead of onRegionSelected, and the highlight comes from
                    // each item's own active flag.
                    items(items = regionsState.recentRegions) { item ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            RegionItem(
                                title = item.name,
                                id = item.key,
                                showDelete = true,
                                itemSelected = item.active,
                                showUnderline = false,
                                removeFromRecentlySelected,
                                onRegionReSelected
                            )
                            Divider(color = colorResource(id = R.color.dividerColor))
                        }
                    }
                }
            }
        }

        // chunked(1) yields one-element lists, so items[0] always exists and every region gets its
        // own card; three regions give three cards. These cards sit in a plain Column, not a lazy
        // list, so all of them are composed at once.
        regionsState.regions.chunked(1)
            .forEach { items ->
                Surface(                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(top = 10.dp),
                shape = RoundedCornerShape(5.dp),
                color = colorResource(id = R.color.super_menu_card_bg_color)
            ){
                    // These cards are the only rows drawn with showUnderline set to true.
                    RegionItem(
                        title = items[0].name,
                        id = items[0].key,
                        showDelete = false,
                        itemSelected = items[0].active,
                        showUnderline = true,
                        removeFromRecentlySelected,
                        onRegionSelected
                    )
                }
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(top = 10.dp),
            shape = RoundedCornerShape(5.dp),
            color = colorResource(id = R.color.super_menu_card_bg_color)
        ){
            // fillMaxHeight lets this list take the height left in the parent Column. The test tag
            // lets UI tests find this list.
            LazyColumn(
                modifier = Modifier.fillMaxHeight().testTag("unselectedRegionList")
            )
            {
                // Each group is a single lazy item made of a letter divider followed by all of its
                // regions, so a large group is composed as one unit.
                items(items = regionsState.groupedSearchResults) { item ->
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        RegionAlphabeticDivider(item.name)
                        Divider(color = colorResource(id = R.color.dividerColor))
                        // Highlighting here compares keys with selectedRegion rather than using
                        // the region's active flag. When selectedRegion is null, no row in the
                        // groups is highlighted.
                        item.regions.forEach { region ->
                            RegionItem(
                                title = region.name,
                                id = region.key,
                                showDelete = false,
                                itemSelected = region.key == regionsState.selectedRegion?.key,
                                showUnderline = false,
                                removeFromRecentlySelected,
                                onRegionSelected
                            )
                            Divider(color = colorResource(id = R.color.dividerColor))
                        }
                    }
                }
            }
        }
    } else {
        //search
        if (regionsState.searchResults.isNotEmpty()) {
            // The results card is shown only when there is at least one match. An empty result
            // falls through to the message below.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(top = 10.dp),
                shape = RoundedCornerShape(5.dp),
                color = colorResource(id = R.color.super_menu_card_bg_color)
            ){
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    stickyHeader(
                        key = "searchHeader",
                        content = RegionSelectionLambdas.searchResultsHeaderLambda
                    )
                    items(items = regionsState.searchResults) { item ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // Search rows call onRegionReSelected like the recent rows, and they
                            // are the only rows that also receive the current query.
                            RegionItem(
                                title = item.name,
                                id = item.key,
                                showDelete = false,
                                itemSelected = item.active,
                                showUnderline = false,
                                removeFromRecentlySelected,
                                onRegionReSelected,
                                searchQuery = regionsState.query
                            )
                            // A divider follows every row, including the last one in the list.
                            Divider(color = colorResource(id = R.color.dividerColor))
                        }
                    }
                }
            }
        } else {
            // With a non-blank query and no matches, a single-line ellipsized message is centred
            // in the remaining space.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.region_no_search_results),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(id = R.color.region_title_text),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(appFont),
                        lineHeight = 18.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
