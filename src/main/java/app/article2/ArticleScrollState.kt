package app.article2

/**
 * Where the reader stands in an article: the first item in view of the article's list and how far
 * it is scrolled into that item (the lists save and restore their position with it).
 */
data class ArticleScrollState(
    val focusedParagraph: Int,
    val referencedIndex: Int,
) {
    val firstVisibleItemIndex: Int get() = focusedParagraph
    val firstVisibleItemScrollOffset: Int get() = referencedIndex
}
