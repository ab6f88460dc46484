/*
 * Lays out one supermenu card row: an optional left icon loaded with Coil, then a title and
 * subtitle column, then an optional login button and chevron at the end. Callers choose which
 * pieces appear through nullable items and flags, and the helpers below only draw what they are
 * given.
 */
package supermenu.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.article.Button
import app.article.ButtonLabel
import app.article.ButtonVariant
import app.compose.search.NewLabel
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.Icons

/**
 * Horizontal content used by all supermenu cards.
 *
 * @param menuItem Item for the leftmost icon
 * @param menuIcon Promoted item for the leftmost icon
 */
@Composable
fun CardMenuContent(
    menuItem: IconSuperMenu? = null,
    menuIcon: Icons? = null,
    title: String,
    subtitle: String,
    loggedIn: Boolean = true,
    loginText: String = "",
    isNew: Boolean = false,
    showChevron: Boolean = false,
    onLoginClick: () -> Unit = {},
    horizontalPadding: Dp = 15.dp,
    color: Boolean = false,
) {
    // The row has a fixed 60dp height and centres its children vertically, so the 30dp and 24dp
    // icons line up with the text block.
    Row(
        modifier = Modifier
            .height(60.dp)
            .padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If both arguments are given, both icons are drawn; if neither is given, the text column
        // still keeps its 15dp start padding.
        menuItem?.let { Icon(it) }
        menuIcon?.let { IconPromoted(it) }

        // weight(1f) gives this column all the width left over, which pushes the login button and
        // chevron to the end of the row.
        Column(
            modifier = Modifier
                .padding(start = 15.dp)
                .weight(1f)
            , horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Title(title, highlighted = color)
                if (isNew) NewLabel(modifier = Modifier.padding(start = 8.dp))
            }

            Subtitle(subtitle)
        }

        // The login button shows only when the user is logged out, and it can appear together with
        // the chevron.
        if (!loggedIn) LoginButton(loginText, onLoginClick)
        if (showChevron) Chevron()
    }
}

/**
 * Tints the Coil-loaded image only when the item has a colour resource id; otherwise the image
 * keeps its own colours.
 */
@Composable
private fun Icon(menuItem: IconSuperMenu) {
    val imagePainter = rememberAsyncImagePainter(menuItem.menuIcon)
    val colorRes = menuItem.color
    val colorFilter = colorRes?.let { ColorFilter.tint(colorResource(id = it)) }

    Image(
        painter = imagePainter,
        contentDescription = null,
        Modifier.size(30.dp),
        colorFilter = colorFilter
    )
}

@Composable
fun IconPromoted(item: Icons) {
    // Picks the picture from the system dark-mode setting, not from any in-app theme choice.
    val imageUrl =
        if (isSystemInDarkTheme()) item.picture_dark else item.picture_light

    // The same bundled drawable is shown while the image loads and if loading fails.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .placeholder(R.drawable.ic_material_coin_bolt)
        .error(R.drawable.ic_material_coin_bolt)
        .build()

    // ColorFilter.tint defaults to SrcIn blending, so the picture is drawn as a brand-coloured
    // shape whatever its original colours.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.brandColor)),
    )
}

@Composable
private fun LoginButton(text: String, onClick: () -> Unit) = Button(
    text = text,
    variant = ButtonVariant.Primary,
    label = ButtonLabel.TextLabel.TextLabelDefault,
    onClick = { onClick() },
)
