/*
 * Key-value saving, current article and widget ids, and time formatting for a widget.
 */
package widget

interface WidgetStore {
    fun saveValue(key: String, value: String)
    fun getArticleId(): String
    fun setArticleId(articleId: String?)

    fun getAppWidgetId(): Int
    fun formatTime(time: String): String
}
