/*
 * Draws the popular-queries list as a Compose column. It shows a one-line title and a divider,
 * then a lazy list in which each term is a clickable one-line row followed by its own divider.
 * Tapping a row passes that exact term to onQuerySubmit, so the caller decides how the search
 * runs. Nothing is drawn, not even the title, when the list is empty. The composable keeps no
 * state and draws only from the list it receives.
 */
package search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Divider
import core.ui.util.fontFamily
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun TopSearchResults(
    modifier: Modifier = Modifier,
    topSearchResults: List<String>,
    onQuerySubmit: (String) -> Unit,
) {
    if (topSearchResults.isEmpty()) {
        return
    }
    // The padding comes after the caller's modifier, so it insets the content inside whatever size
    // or background the caller sets.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        // lineHeight equals fontSize (18 sp), so the single line adds no extra leading. A title
        // that is too long is cut with an ellipsis.
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp),
            text = stringResource(id = R.string.search_popular_queries),
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(id = R.color.searchTitleColor),
                fontSize = 18.sp,
                fontWeight = FontWeight.Light,
                fontFamily = fontFamily(font = "Stag"),
                textAlign = TextAlign.Start,
            ),
        )
        Divider()

        // fillMaxSize lets the list take the height left under the title, and the list scrolls
        // when the terms need more room.
        LazyColumn(
            Modifier.fillMaxSize(),
        ) {
            // Rows are keyed only by position, so duplicate terms each get their own row.
            items(topSearchResults) { searchTerm ->
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .clickable {
                            onQuerySubmit(searchTerm)
                        },
                    text = searchTerm,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(id = R.color.primaryTextColor),
                        fontSize = 16.sp,
                        fontFamily = fontFamily(font = "Roboto"),
                        textAlign = TextAlign.Start,
                    ),
                )

                Divider()
            }
        }
    }
}
