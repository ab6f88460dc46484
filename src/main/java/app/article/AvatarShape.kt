package app.article

/**
 * Only one shape exists, and ArticleAuthor always passes Circle to Logo.
 */
internal enum class AvatarShape {
    Circle;
}
