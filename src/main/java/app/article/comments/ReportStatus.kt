package app.article.comments

/**
 * Ordinals follow declaration order, so reordering changes any ordinal-based use.
 */
enum class ReportStatus {
    NOT_REPORTED,
    TO_CONFIRM,
    REPORTED
}
