/*
 * Models tappable content cases; each case passes its own url up as the shared nullable link that
 * callers read.
 */
package article.games

sealed class ContentLink(
    val link:String?,
){
    data class CarouseItem(
        val index: Int,
        val url:String?,
        val id: Int?,
        val title: String?,
        val subTitle: String? ) : ContentLink(url)

    data class Hero(
        val url:String?,
        val id: Int?,
        val title: String?,
        val subTitle: String?  ) : ContentLink(url)

}
