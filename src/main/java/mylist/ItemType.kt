package mylist

/** What an entry of My list is: a saved article or a saved podcast episode. */
enum class ItemType {
    ARTICLE,
    PODCAST,
}
