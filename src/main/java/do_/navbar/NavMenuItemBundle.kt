package do_.navbar

/**
 * @param navMenuItem the bottom navigation item, if any.
 * @param highlighted `true` if this item needs to be highlighted.
 */
data class NavMenuItemBundle(
        val navMenuItem: NavMenuItem?,
        val highlighted: Boolean,
)
