package app.article.comments

/**
 * Per-comment report flow. REPORTED is terminal within the screen.
 * Ordinals follow declaration order, so reordering changes any ordinal-based use.
 */
enum class ReportStatus {
    NOT_REPORTED,
    TO_CONFIRM,
    REPORTED
}
