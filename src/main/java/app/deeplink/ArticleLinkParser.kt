package app.deeplink

/**
 * Article links carry the article id after "~a", as in ".../article/~a123abc".
 */
object ArticleLinkParser {
    fun parseArticleId(path: String): String? =
        Regex("~a([a-zA-Z0-9-]+)").find(path)?.groupValues?.get(1)
}
