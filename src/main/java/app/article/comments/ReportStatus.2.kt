package app.article.comments

/**
 * Per-comment report flow. REPORTED is terminal within the screen.
 */
enum class ReportStatus {
    NOT_REPORTED,
    TO_CONFIRM,
    REPORTED,
}
