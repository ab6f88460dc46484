/*
 * Draws one tappable 50dp menu row made of an optional icon, a single-line title and a chevron,
 * plus an inset divider used between such rows. The row picks its icon in one of two ways. It
 * takes a theme-specific icon when hasIcon is set and icons exists, and otherwise uses the super
 * menu icon with an optional tint. A tap hands the item's title and url to the caller's handler.
 */
package app.supermenu.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pritefen.compose.regularFont
import com.pritefen.compose.secondaryBackground
import com.pritefen.compose.textPrimary

import coil.compose.rememberAsyncImagePainter

import com.dallania.module.network.model.CompositeBlockSubItems

import supermenu.cards.Chevron

@Composable
fun CompositeSingleItem(item: CompositeBlockSubItems, handleCompositeSubItemTap: (title: String, url: String, isExternal: Boolean) -> Unit, hasIcon: Boolean) {
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .clickable {
                // Every tap passes true as the external flag, whatever the item holds.
                handleCompositeSubItemTap(item.title, item.url, true)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Theme-dependent icons carry no tint; the super menu icon may come with a tint colour resource
        val (icon, layout) = if (hasIcon && item.icons != null) {
            (if (isSystemInDarkTheme()) item.icons?.darkIcon else item.icons?.lightIcon) to null
        } else {
            // Reached when hasIcon is false or icons is null. With hasIcon true and a non-null
            // icons whose icon for the current theme is null, nothing falls back here, so the row
            // shows no image.
            item.iconSuperMenu?.icon to item.iconSuperMenu?.iconTint
        }

        Spacer(
            modifier = Modifier
                .width(15.dp)
                .fillMaxHeight())

        // Without an icon, both the image and its trailing spacer are skipped. The title then
        // starts 15dp from the edge instead of 15 + 24 + 15 = 54dp.
        if (icon != null) {
            // A tint filter is applied only when the super menu branch supplied a tint resource.
            // Theme icons are drawn as loaded.
            Image(
                painter = rememberAsyncImagePainter(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = layout?.let { ColorFilter.tint(colorResource(it)) })

            Spacer(
                modifier = Modifier
                    .width(15.dp)
                    .fillMaxHeight())
        }

        // Weight 1 gives the title all the width left after the fixed spacers, icon and chevron,
        // which keeps the chevron at the trailing edge. Long titles are cut with an ellipsis on
        // one line.
        Text(
            text = item.title,
            style = TextStyle(
                color = MaterialTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontFamily = FontFamily(regularFont),
                textAlign = TextAlign.Start
            ),
            modifier = Modifier.weight(1f),
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)

        Chevron(true)

        Spacer(
            modifier = Modifier
                .width(15.dp)
                .fillMaxHeight())
    }
}

@Composable
fun NewsDivider() {
    Box(modifier = Modifier.padding(horizontal = 15.dp)) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp),
            color = MaterialTheme.colors.secondaryBackground
        )
    }
}
