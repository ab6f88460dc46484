package xp

/**
 * A tap on a shop item in a section, as the promotion-click parameters that the section
 * controller tracks: the item, its place in the list and where it leads.
 */
data class ShopItemAnalytics(
    val name: String,
    val position: Int,
    val destination: String
) {
    fun toParams(): Map<String, Any?> = mapOf(
        "banner" to "shop_item",
        "name" to name,
        "position" to position,
        "destination" to destination
    )
}
