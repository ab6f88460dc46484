package common

/**
 * The kind of a super-menu item.
 */
enum class MenuItemType { FUN, PLAY, OTHER }

typealias MenuType = MenuItemType
