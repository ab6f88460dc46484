/*
 * Lists avatar shapes; Circle, the only one, is what ArticleAuthor passes to Logo.
 */
package app.article

enum class AvatarShape {
    Circle;
}
