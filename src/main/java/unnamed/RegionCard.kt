package unnamed

import androidx.compose.runtime.Composable
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.RegionItem
import supermenu.CardMenuContent
import supermenu.SuperMenuCard

@Composable
fun RegionCard(
    data: RegionItem,
    onTap: () -> Unit,
) {
    // Every region card uses the same pinpoint icon and non-dark colour.
    val iconMenu = IconSuperMenu(
        R.drawable.ic_region_pinpoint,
        R.color.regionPrimaryColor_noDark
    )

    // The card is never shown as selected, and taps go to onTap.
    SuperMenuCard(
        menuContent = {
            RegionCardMenuContent(
                menu = iconMenu,
                regionItem = data,
                isSelected = false
            )
        },
        onTap = onTap
    )
}

@Composable
private fun RegionCardMenuContent(
    menu: IconSuperMenu,
    regionItem: RegionItem,
    isSelected: Boolean
) {
    // The region's link is passed on as the tap listener.
    CardMenuContent(
        superMenu = menu,
        label = regionItem.label,
        onTapListener = regionItem.link,
        isSelected = isSelected,
        regionIconId = regionItem.regionIconId
    )
}
