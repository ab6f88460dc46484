package com.pritefen.menu.sausage

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import do_.navbar.NavMenuItem

/**
 * The bottom bar of the main screen: a BottomNavigationView whose items follow the navigation
 * graph and carry a badge for every menu item that has news.
 */
class SausageNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr) {

    /** The bar holds all six tabs of TabDestination. */
    override fun getMaxItemCount(): Int = TAB_COUNT

    fun setupWithNavController(navController: NavController) {
        NavigationUI.setupWithNavController(this, navController)
    }

    /** Removes the badge of the item with this menu id. */
    fun f(menuRes: Int) {
        removeBadge(menuRes)
    }

    fun addBadges(items: List<NavMenuItem>) {
        items.forEach { getOrCreateBadge(it.menuRes).isVisible = true }
    }

    private companion object {
        const val TAB_COUNT = 6
    }
}
