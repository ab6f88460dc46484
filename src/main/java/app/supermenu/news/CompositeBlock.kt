/*
 * Shows a news card built from a list of sub-items. The first three sub-items become tappable
 * tiles in a row, and the next seven at most become a list with dividers. A full-width button is
 * added when main-button items exist. CompositeMenuCard wraps CompositeBlock in a card, and
 * CompositeBlock splits the sub-items and passes the caller's tap callbacks down to the header,
 * the tiles and the list rows. No state is kept between compositions, so the split is worked out
 * again from data.subItems each time.
 */
package app.supermenu.news

import com.pritefen.compose.superMenuBgColor
import com.pritefen.compose.superMenuCardBgColor
import com.pritefen.compose.superMenuComponentDescriptionColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.rememberAsyncImagePainter
import com.dallania.module.network.model.CompositeBlockSubItems
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.NewsData
import com.pritefen.compose.brandFontFamily
import supermenu.cards.CardMenuContent
import java.util.Locale

@Composable
fun CompositeBlock(
    data: NewsData,
    handleMainButtonTap: (List<CompositeBlockSubItems>?) -> Unit,
    handleCompositeSubItemTap: ((title: String, link: String, articleNavigation: Boolean) -> Unit),
    handleHeaderTap: () -> Unit,
) {

   // The tile row takes up to the first three sub-items; a null sub-item list gives an empty list,
   // so the row shows only empty slots.
   val threeBoxesModel = data.subItems?.take(3) ?: listOf()
    // The list is copied into a mutable list so that the leading items can be removed without
    // touching data.subItems.
    var sevenItems = data.subItems?.toMutableList() ?: mutableListOf()
    // Up to three leading items are dropped because they are already shown as tiles; the
    // isNotEmpty check stops removeAt from throwing when there are fewer than three.
    repeat(3){
        if (sevenItems.isNotEmpty()) sevenItems.removeAt(0)
    }
    // Example: with 12 sub-items, 9 remain after the removal and take(7) keeps items 4 to 10, so
    // items 11 and 12 are never shown; with 2 sub-items both become tiles and this list is empty.
    sevenItems = sevenItems.take(7).toMutableList()

    Column {
        NewsHeader(data){handleHeaderTap()}
        NewsDivider()
        ThreeBoxesRow(threeBoxesModel){title, link, isElement ->
            handleCompositeSubItemTap(title, link, isElement)
        }
        SevenNewsItemColumn(sevenItems) { title, link, isElement ->
            handleCompositeSubItemTap(title, link, isElement)
        }

        // The button appears only when at least one main-button item exists, so the tap handler
        // below never gets a null or empty list.
        val showMainButton = !data.mainButtonItems.isNullOrEmpty()

        if (showMainButton){
            CompositeMainButton(
                text = data.mainButtonText,
                onClick = { handleMainButtonTap(data.mainButtonItems) }
            )
        }
    }
}

@Composable
private fun CompositeMainButton( text: String, onClick: () -> Unit){
    // Padding comes before height in the modifier chain, so the 40dp height applies inside a 15dp
    // margin on every side.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(15.dp)
            .height(40.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.superMenuBgColor,
            contentColor = MaterialTheme.colors.superMenuComponentDescriptionColor
        )
    ){
        // Locale.ROOT makes the upper-casing the same whatever the device language, and a long
        // label is cut to one line with an ellipsis.
        Text(
            text = text.uppercase(Locale.ROOT),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = MaterialTheme.colors.superMenuComponentDescriptionColor,
                fontSize = 16.sp,
                fontFamily = brandFontFamily,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
fun CompositeMenuCard(
    data: NewsData?,
    handleMainButtonTap: (List<CompositeBlockSubItems>?) -> Unit,
    handleCompositeSubItemTap: ((title: String, link: String, articleNavigation: Boolean) -> Unit),
    handleHeaderTap: () -> Unit,
){
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = MaterialTheme.colors.superMenuCardBgColor
    ) {
        // When data is null the card is still composed, but it has no content.
        data?.let{
            CompositeBlock(
                data = it,
                handleMainButtonTap = { items ->
                    handleMainButtonTap(items)
                                      },
                handleCompositeSubItemTap = { title, link, isElement ->
                    handleCompositeSubItemTap(title, link, isElement)
                                            },
                handleHeaderTap = { handleHeaderTap() }
            )
        }

    }
}

@Composable
private fun NewsHeader(data: NewsData, onClick: () -> Unit){
    // The clickable box wraps the whole header content, so a tap anywhere on it calls onClick.
    Box(
        modifier = Modifier.clickable {
            onClick()
        }
    ){
        // When data.menu is null, a fixed news icon resource is used instead.
        CardMenuContent(
            menuItem = data.menu ?: IconSuperMenu(R.drawable.ic_menu_icon_news_active),
            title = data.title,
            subtitle = data.subtitle,
            color = data.isPromoted
        )
    }

}

@Composable
private fun SevenNewsItemColumn(
    items: List<CompositeBlockSubItems>,
    handleCompositeSubItemTap: ((title: String, link: String, articleNavigation: Boolean) -> Unit)
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
    ){
        // A divider goes above the first row and one follows every row, so n rows give n + 1
        // dividers; an empty list draws only the top padding.
        items.forEachIndexed { index, it ->
            if (index == 0) NewsDivider()

            CompositeSingleItem(item = it, handleCompositeSubItemTap = { title, link, isElement ->
                handleCompositeSubItemTap(title, link, isElement)
            }, hasIcon = true)
            NewsDivider()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SingleBox(
    items: CompositeBlockSubItems,
    modifier: Modifier,
    handleCompositeSubItemTap: ((title: String, link: String, articleNavigation: Boolean) -> Unit)
){
    // A tile tap always passes true as articleNavigation, along with the item's title and link.
    Card(
        onClick = { handleCompositeSubItemTap(items.title, items.link, true) },
        shape = RoundedCornerShape(4.dp),
        backgroundColor = MaterialTheme.colors.superMenuBgColor,
        modifier = modifier.height(120.dp)
    ) {
        Column(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Box(modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.superMenuCardBgColor)
            ){
                // Themed icons come without a tint; menu icons may carry a tint colour resource
                val (iconModel, iconTint) = if (items.icons != null) {
                    // The variant is chosen by the system dark-mode setting, and either variant
                    // may be null because icons is read with safe calls.
                    val icon = if (isSystemInDarkTheme()) items.icons?.dark else items.icons?.light
                    Pair(icon, null)
                } else {
                    // This branch is used only when icons is null; both values are null if menu is
                    // null too.
                    Pair(items.menu?.icon, items.menu?.tint)
                }
                Image(
                    painter = rememberAsyncImagePainter(
                        model = iconModel
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    colorFilter = iconTint?.let { ColorFilter.tint(colorResource(it)) }
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = items.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = MaterialTheme.colors.superMenuComponentDescriptionColor,
                    fontSize = 13.sp,
                    fontFamily = brandFontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Composable
private fun ThreeBoxesRow(
    items: List<CompositeBlockSubItems>,
    handleCompositeSubItemTap: ((title: String, link: String, articleNavigation: Boolean) -> Unit)
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, top = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ){
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Exactly three slots are always laid out. A missing item is replaced by a Spacer with
            // the same weight, so the tiles that are present keep one third of the width each.
            // Example: with 2 items, two tiles fill the left two thirds and the right third stays
            // empty.
            repeat(3) {
                val item = items.getOrNull(it)
                if (item == null){
                    Spacer(modifier = Modifier
                        .weight(1f)
                        .height(110.dp)
                    )
                } else {
                    // The weight modifier is passed in from here because weight can only be used
                    // within the scope of the enclosing Row.
                    SingleBox(items = item, modifier = Modifier.weight(1f)){title, link, isElement ->
                        handleCompositeSubItemTap(title, link, isElement)
                    }
                }
            }

        }
    }
}
