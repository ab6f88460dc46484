/*
 * Shows a region as a tappable card with a fixed pinpoint icon and region colour, using the
 * region's label as the title and its subtitle as the subtitle, inside a card container that
 * forwards clicks to onTap.
 */
package unnamed

import androidx.compose.runtime.Composable
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.RegionItem
import supermenu.cards.CardContainer
import supermenu.cards.CardMenuContent

@Composable
fun RegionCard(
    data: RegionItem,
    onTap: () -> Unit,
) {
    val iconMenu = IconSuperMenu(
        R.drawable.ic_region_pinpoint,
        R.color.regionPrimaryColor_noDark
    )

    CardContainer(
        content = {
            RegionCardMenuContent(
                menu = iconMenu,
                regionItem = data,
                isSelected = false
            )
        },
        onClick = onTap
    )
}

/**
 * The only call here passes isSelected as false, so the value handed on as color is false for
 * every region card.
 */
@Composable
private fun RegionCardMenuContent(
    menu: IconSuperMenu,
    regionItem: RegionItem,
    isSelected: Boolean
) {
    // The card itself takes the tap; a selected region is shown highlighted.
    CardMenuContent(
        menuItem = menu,
        title = regionItem.label,
        subtitle = regionItem.subtitle,
        color = isSelected
    )
}
