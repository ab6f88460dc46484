package app.region.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import fonts.AppFonts

@Composable
fun RegionAlphabeticDivider(newKey: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = newKey,
            modifier = Modifier
                .padding(15.dp)
                .height(24.dp),
            style = TextStyle(
                color = colorResource(id = R.color.regionPrimaryColor_noDark),
                fontSize = 22.sp,
                fontFamily = FontFamily(AppFonts.default()),
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )
        )
    }
}

@Composable
fun RegionItem(
    title: String,
    id: String,
    showDelete: Boolean = false,
    itemSelected: Boolean,
    showUnderline: Boolean = false,
    removeFromRecentlySelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    searchQuery: String? = null
) {
    // A tap anywhere on the row passes id, not title, to onRegionSelected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                onRegionSelected(id)
            }),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The tint is region_active only when the row is neither selected nor trending. Otherwise
        // it is the primary region color.
        Icon(
            painter = painterResource(
                id = if (showUnderline) R.drawable.ic_region_trending
                else R.drawable.ic_region_pinpoint
            ),
            contentDescription = "region_pin",
            modifier = Modifier
                .padding(15.dp)
                .height(24.dp),
            tint = if (!itemSelected && !showUnderline) colorResource(id = R.color.region_active)
            else colorResource(id = R.color.regionPrimaryColor_noDark)
        )

        val color =
            if (itemSelected) colorResource(id = R.color.regionPrimaryColor_noDark) else colorResource(
                id = R.color.primaryTextColor
            )
        val typography = FontFamily(AppFonts.default())
        // With a query, the itemSelected color is not applied, because each span sets its own color.
        // A null query falls back to plain text in the selection color. An empty query leaves the
        // whole name in primary text color.
        searchQuery?.let { filterQuery ->
            val annotatedString = buildAnnotatedString {
                withStyle(SpanStyle(color = colorResource(id = R.color.regionPrimaryColor_noDark))) {
                    // Precondition: query must not be longer than title, or substring throws.
                    // Only the query's length is used, so the name's first query.length characters
                    // get the highlight color whatever they are. Example: name "Brussels", query
                    // "Bru" gives "Bru" highlighted and "ssels" in primary text color.
                    append(title.substring(0, filterQuery.length))
                }
                // The tag and the annotation are both the unhighlighted suffix. The annotation
                // covers only that suffix and is closed by pop().
                pushStringAnnotation(
                    tag = title.substring(filterQuery.length),
                    annotation = title.substring(filterQuery.length)
                )
                withStyle(SpanStyle(color = colorResource(id = R.color.primaryTextColor))) {
                    append(title.substring(filterQuery.length))
                }
                pop()
            }
            Text(
                text = annotatedString,
                modifier = Modifier
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = typography,
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            )
        } ?: Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = color,
                fontSize = 16.sp,
                fontFamily = typography,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )
        )

        if (showDelete) {
            // Recent rows get a remove button that passes the same id to
            // removeFromRecentlySelected.
            IconButton(onClick = {
                removeFromRecentlySelected(id)
            }) {
                // The test tag includes id so tests can target one row's remove button.
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_cancel_24),
                    contentDescription = "region_pin",
                    modifier = Modifier
                        .padding(15.dp)
                        .height(24.dp)
                        .testTag("remove_recent_region_$id"),
                    tint = colorResource(id = R.color.region_title_text)
                )
            }
        }

    }
}

@Composable
fun RegionSelectHeader(text: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            modifier = Modifier
                .padding(15.dp)
                .height(24.dp),
            style = TextStyle(
                color = colorResource(id = R.color.region_title_text),
                fontSize = 16.sp,
                fontFamily = FontFamily(AppFonts.default()),
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )
        )
    }
}
