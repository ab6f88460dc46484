/*
 * Defines the fixed set of bottom navigation items. Each item pairs a string id with a menu
 * resource id and an analytics key, and each item can be looked up by either id.
 */
package do_.navbar

import androidx.annotation.IdRes
import be.pellatix.android.news.mobile7sur7.R

/** Describes the bottom navigation items. */
enum class NavMenuItem(
    val itemId: String,
    @IdRes
    val menuRes: Int,
    val analyticsKey: String,
) {
    NEWS(itemId = "news", menuRes = R.id.menu_news, analyticsKey = "news"),
    REGION(itemId = "region", menuRes = R.id.menu_region, analyticsKey = "region"),
    VIDEO(itemId = "video", menuRes = R.id.menu_video, analyticsKey = "video"),
    FUN(itemId = "fun", menuRes = R.id.menu_fun, analyticsKey = "fun"),
    /**
     * MENU is the only entry whose analytics key differs from its item id.
     */
    MENU(itemId = "menu", menuRes = R.id.menu_super_menu, analyticsKey = "super_menu"),
    PODCASTS(itemId = "podcasts", menuRes = R.id.menu_podcasts, analyticsKey = "podcasts"),
    ;

    companion object {
        /**
         * Returns null for an unknown id, so callers using mapNotNull silently drop configurations
         * with unknown ids.
         */
        fun fromItemId(itemId: String): NavMenuItem? {
            return values().firstOrNull { it.itemId == itemId }
        }

        fun fromMenuRes(@IdRes menuRes: Int): NavMenuItem? {
            return values().firstOrNull { it.menuRes == menuRes }
        }
    }
}
