/*
 * Two-valued outcome of checking a report draft before submission.
 */
package com.pritefen.bralavio

enum class ReportValidationResult {
    VALID,
    INVALID
}
