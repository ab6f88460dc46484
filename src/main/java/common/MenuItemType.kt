package common

/**
 * The kind of a super-menu item.
 */
enum class MenuItemType { FUN, PLAY, OTHER, ACCOUNT, PODCAST, ONE_LINER, DIGITAL_NEWSPAPER, NEWS, REGION, SUPER_ROW }

typealias MenuType = MenuItemType
