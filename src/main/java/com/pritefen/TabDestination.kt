/*
 * Lists the app's tab destinations with position, menu id, label and reselect target;
 * NO_CHANGES_NEEDED and STAY_ON_REGIO_OR_NEWS carry placeholder values.
 */
package com.pritefen

import be.pellatix.android.news.mobile7sur7.R

enum class TabDestination(
    val index: Int,
    val tabId: Int,
    val pageWorldIdentifier: String,
    val reselectDestination: Int
) {

    NO_CHANGES_NEEDED(-2, -2, "", -2),
    NEWS(0, R.id.menu_news, "Nieuws", R.id.news_tab),
    REGION(1, R.id.menu_region, "Regio", R.id.region_tab),
    VIDEO(2, R.id.menu_video, "Video",R.id.video_tab),
    FUN(3, R.id.menu_fun, "Fun",R.id.fun_tab),
    SUPER_MENU(4, R.id.menu_super_menu, "super_menu", R.id.menu_super_menu),
    PODCASTS(5, R.id.menu_podcasts, "Podcasts", R.id.menu_podcasts),
    STAY_ON_REGIO_OR_NEWS(6, -1, "", -2);

    companion object {
        /**
         * Returns the first entry whose tabId matches, falling back to NEWS for null or unknown
         * ids.
         */
        fun findByTabId(tabId: Int?): TabDestination {
            return values()
                .find { tabId != null && it.tabId == tabId }
                ?: NEWS
        }
    }
}
