/*
 * Lays out a horizontal strip of equally wide, tappable cards, one for each entry of a
 * SuperRowItem. SuperRowBlock goes through the entries in order and picks one of two card
 * composables for each, based on its highlight flag. Both cards share one layout: a 70dp card with
 * a 24dp icon that depends on the theme, a single-line title below it and an optional NewLabel
 * overlay. The highlighted card uses the brand background, tints its icon and title white, and
 * appends the label from SuperMenuViewModel.Companion.getTodayDateLabel() to the title. A tap on
 * either card passes the entry's url, title and isNew to the caller's onTap.
 */
package promotion

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.RowItem
import com.dallania.module.network.model.SuperRowItem
import com.pritefen.compose.teaserLabelTextStyle
import app.compose.search.NewLabel
import supermenu2.SuperMenuViewModel
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.assets.R as AmaliaR

@Composable
fun SuperRowBlock(data: SuperRowItem, onTap: (String, String, Boolean) -> Unit) {
    // Every card gets weight(1f), so the width is split evenly: with three entries, each card
    // takes a third of what is left after 20dp of horizontal padding and two 10dp gaps.
    Row(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // When items is null the Row stays empty and nothing is drawn.
        data.items?.forEach {
            // highlight is nullable, so both null and false lead to the plain card.
            if (it.highlight == true) {
                SuperRowSingleItemBlockHighLight(
                    it,
                    modifier = Modifier.weight(1f),
                    onTap
                )
            } else {
                SuperRowSingleItemBlock(
                    it,
                    modifier = Modifier.weight(1f),
                    onTap
                )
            }
        }
    }
}
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuperRowSingleItemBlock(item: RowItem, modifier: Modifier, onTap: (String, String, Boolean) -> Unit){
    // The lambda passes url, title and isNew in that order to match (String, String, Boolean); url
    // and title are both Strings, so swapping them would still compile.
    Card(
        onClick = { onTap(item.url, item.title, item.isNew) },
        modifier = modifier.height(70.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = colorResource(R.color.super_menu_card_bg_color),
    ) {
        // The Box lets NewLabel sit over the Column instead of being placed in sequence with it.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Arrangement.Bottom pushes the icon and title to the bottom of the 50dp left inside
            // the 70dp card after 10dp of padding on each side.
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val darkTheme = isSystemInDarkTheme()
                // If icons is null, img is null too, and the request has no data.
                val img = if (darkTheme) {
                    item.icons?.dark
                } else {
                    item.icons?.light
                }
                // Placeholder and error both use the loading drawable, so a slow or failed load
                // shows the same image; the null contentDescription marks the icon as decorative.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(img)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .build(),
                    contentDescription = null, modifier = Modifier.size(24.dp)
                )
                // maxLines = 1 with Ellipsis cuts a long title so it fits the fixed card height.
                Text(
                    text = item.title,
                    modifier = Modifier.padding(top = 5.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = teaserLabelTextStyle(colorResource(R.color.super_menu_card_description))
                )
            }
            // Declared after the Column, NewLabel is drawn on top of the content in the top-start
            // corner.
            if (item.isNew) {
                NewLabel(modifier = Modifier.align(Alignment.TopStart))
            }
        }
    }
}
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuperRowSingleItemBlockHighLight(item: RowItem, modifier: Modifier, onTap: (String, String, Boolean) -> Unit){
    // Matches SuperRowSingleItemBlock except for the brand background, the white tint and the
    // dated title.
    Card(
        onClick = { onTap(item.url, item.title, item.isNew) },
        modifier = modifier.height(70.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = colorResource(R.color.brandColor),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val darkTheme = isSystemInDarkTheme()
                val img = if (darkTheme) {
                    item.icons?.dark
                } else {
                    item.icons?.light
                }
                // The white tint recolours the icon so it stays visible on the brand background
                // whatever its own colours are.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(img)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .build(),
                    contentDescription = null, modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(colorResource(AmaliaR.color.white))
                )
                // With a single line and Ellipsis, the appended date label is cut first when title
                // plus label is too long.
                Text(
                    text = item.title + " ${SuperMenuViewModel.Companion.getTodayDateLabel()}",
                    modifier = Modifier.padding(top = 5.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = teaserLabelTextStyle(colorResource(AmaliaR.color.white))
                )
            }
            // The same top-start overlay as in the plain card, drawn above the Column.
            if (item.isNew) {
                NewLabel(modifier = Modifier.align(Alignment.TopStart))
            }
        }
    }
}
