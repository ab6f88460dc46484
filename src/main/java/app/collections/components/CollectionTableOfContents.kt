/*
 * Renders a table of contents as a bordered, centred column: a small title label first, then one
 * row per entry pairing its number with its title, with a divider drawn between consecutive
 * entries. Every colour except the title text's white comes from the same collection index colour
 * resource, so the border, the large numbers and the dividers share one colour.
 */
package app.collections.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.border
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Label
import app.article.LabelSize
import fonts.AppFonts
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.TableOfContents
import nl.garnolin.mcdpg.amalia.assets.R as AmaliaR

@Composable
internal fun CollectionTableOfContents(data: TableOfContents) {
    // The outer padding spaces the box from its surroundings and the inner padding spaces the
    // content from the border; swapping or dropping one moves the border. The 16dp spacedBy also
    // separates each row from the divider that follows it, because dividers are direct children of
    // this column.
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .border(
                width = 1.dp,
                color = colorResource(R.color.collections_inlinearticle_index_bg_color),
            )
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Its own vertical padding adds to the column's 16dp spacing, so the gap below the title
        // is larger than the gaps between entries.
        Label(
            modifier = Modifier.padding(vertical = 16.dp),
            text = stringResource(R.string.table_of_contents_title),
            size = LabelSize.Small,
        )
        // With an empty entry list only the title label is shown, and no divider is drawn.
        data.entries.forEachIndexed { index, part ->
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                // The number takes a fixed 44dp column, so every title starts at the same
                // horizontal offset whatever the entry number is.
                Text(
                    text = part.number.toString(),
                    modifier = Modifier.width(44.dp),
                    color = colorResource(R.color.collections_inlinearticle_index_bg_color),
                    fontSize = 55.sp,
                    fontFamily = FontFamily(AppFonts.primary()),
                )
                // weight(1f) gives the title all the row width left after the number, so long
                // titles wrap inside that space; a null title is shown as empty text.
                Text(
                    text = part.title ?: "",
                    modifier = Modifier.weight(1f),
                    color = colorResource(AmaliaR.color.white),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(AppFonts.primary()),
                    lineHeight = 26.sp,
                )
            }
            // Divider between entries, none after the last one
            if (index < data.entries.size - 1) {
                // For example, with 3 entries the condition holds for index 0 and index 1, so
                // exactly 2 dividers are drawn.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = colorResource(R.color.collections_inlinearticle_index_bg_color),
                )
            }
        }
    }
}
