package app.article2

/** Where the reader stands in an article: the paragraph in view and the component it belongs to. */
data class ArticleScrollState(
    val focusedParagraph: Int,
    val referencedIndex: Int,
)
