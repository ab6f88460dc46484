/*
 * Provides one-line super-menu cards that all go through OneLiner, which puts CardMenuContent
 * inside a tappable CardContainer. Each public card picks an optional local icon, supplies a
 * OneLinerItem and chooses highlighting: promoted and digital-newspaper cards are highlighted,
 * video and fun cards are not.
 */
package app.supermenu.cards

import androidx.compose.runtime.Composable
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.DigitalNewspaperItem
import com.dallania.module.network.model.FunItem
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.OneLinerItem
import com.dallania.module.network.model.PlayItem
import supermenu.cards.CardContainer
import supermenu.cards.CardMenuContent

@Composable
fun PromotedCard(data: OneLinerItem, onTap: () -> Unit) {
    // With no local icon, only the item's iconUrl is left for CardMenuContent to draw.
    OneLiner(icon = null, data = data, isHighlighted = true, onTap = onTap, )
}

@Composable
fun VideoCard(data: PlayItem, onTap: () -> Unit) {
    OneLiner(
        icon = IconSuperMenu(
            R.drawable.ic_video_world_vector,
            R.color.super_menu_card_icon_video_color
        ),
        data = data.toOneLinerItem(),
        onTap = onTap
    )
}

@Composable
fun FunCard(data: FunItem, onTap: () -> Unit) {
    OneLiner(
        icon = IconSuperMenu(
            R.drawable.ic_fun_super_menu,
            R.color.super_menu_card_icon_fun_color
        ),
        data = data.toOneLinerItem(),
        onTap = onTap
    )
}

@Composable
fun DigitalNewspaperCard(data: DigitalNewspaperItem, onTap: () -> Unit) {
    OneLiner(
        icon = IconSuperMenu(
            R.drawable.ic_newspaper,
            R.color.brandColor
        ),
        data = data.oneLinerItem,
        onTap = onTap,
        isHighlighted = true
    )
}

@Composable
fun OneLiner(
    icon: IconSuperMenu? = null,
    data: OneLinerItem,
    onTap: () -> Unit,
    isHighlighted: Boolean = false
) {
    CardContainer(
        content = { OneLinerCardMenuContent(icon = icon, item = data, isHighlighted = isHighlighted) },
        onClick = onTap
    )
}

@Composable
private fun OneLinerCardMenuContent(
    icon: IconSuperMenu?,
    item: OneLinerItem,
    isHighlighted: Boolean
) {
    // Passes both the local icon and the item's iconUrl positionally; isHighlighted becomes the
    // color flag, and a null title or subtitle becomes "".
    CardMenuContent(
        icon,
        item.iconUrl,
        item.title.orEmpty(),
        item.subtitle.orEmpty(),
        showChevron = item.showArrowForward,
        color = isHighlighted
    )
}
