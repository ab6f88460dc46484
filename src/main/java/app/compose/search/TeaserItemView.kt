/*
 * Lays out one list row as a Row with a cropped picture box on the left and a column holding the
 * title and the display time. The whole row is the tap target. Colours come from resources. Only
 * the title's colour depends on the section config, through its layout format.
 */
package app.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.section.style.SectionStyle
import app.section.teasers.SectionConfig
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import com.zenvafen.core.model.data.TeaserItem

/**
 * A teaser row of a list: the teaser's picture, its title and its display time; a tap calls onClick.
 * The section's config gives the title its colour (compact layouts use the compact article colour).
 */
@Composable
fun TeaserItemView(
    item: TeaserItem,
    onClick: () -> Unit,
    sectionConfig: SectionConfig,
) {
    // Modifier order matters here. Because clickable comes before padding, the padding is part of
    // the tap area. Because height comes after padding, the content is 80 dp tall and the row is
    // 100 dp in total.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .height(80.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With matchHeightConstraintsFirst the box first takes the row's 80 dp height, then gets a
        // width of 1.5 × 80 = 120 dp.
        Box(Modifier.aspectRatio(ratio = 1.5f, matchHeightConstraintsFirst = true)) {
            // Crop fills the whole box and trims the edges that stick out. A missing picture gives
            // a null model and a null caption.
            AsyncImage(
                model = item.picture?.url,
                contentDescription = item.picture?.caption,
                contentScale = ContentScale.Crop,
            )
        }
        Column(modifier = Modifier.padding(start = 10.dp)) {
            // A missing title shows as empty text. Long titles stop after three lines with an
            // ellipsis.
            Text(
                text = item.title ?: "",
                color = colorResource(id = if (sectionConfig.teaserLayoutFormat == SectionStyle.COMPACT) R.color.compact_article_text_color else R.color.darkGrey),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = item.displayTime,
                color = colorResource(id = R.color.darkGrey),
                fontSize = 14.sp,
            )
        }
    }
}
