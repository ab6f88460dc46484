/*
 * Renders a text-selectable column of article comments, each showing author, a relative age, the
 * body, an optional report control and a divider. CommentsList walks the list keyed by comment id
 * and hands each entry to Comment. Comment holds a per-item report status and passes it to Report,
 * which moves it from NOT_REPORTED to TO_CONFIRM and then to REPORTED, or back on cancel. The
 * reportComment callback fires only on confirmation, and only when both reportId and reportReason
 * are non-null.
 */
package app.article.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallania.module.network.model.comments.Comment
import be.pellatix.android.news.mobile7sur7.R
import java.time.Duration
import java.time.Instant
import java.time.format.DateTimeParseException

@Composable
fun CommentsList(
    comments: List<Comment>,
    showReportAction: Boolean,
    reportComment: (String, String) -> Unit
) {
    // Wrapping the whole column lets the user drag a text selection across several comments; the
    // clickable report texts sit inside this container too.
    SelectionContainer {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            comments.forEach {
                // Keying by id ties each item's remembered report status to its comment rather
                // than to its position, so inserting or reordering comments does not move a
                // pending confirmation onto another comment.
                key(it.id) {
                    Comment(
                        comment = it,
                        showReportAction = showReportAction,
                        reportComment = reportComment
                    )
                }
            }
        }
    }
}

@Composable
fun Comment(
    comment: Comment,
    showReportAction: Boolean,
    reportComment: (String, String) -> Unit,
) {
    // Report status lives in the composition and is matched to the comment by the list's key,
    // so it resets when this composable leaves the screen.
    var status by remember { mutableStateOf(ReportStatus.NOT_REPORTED) }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // SpaceBetween pins the author to the start edge and the timestamp to the end edge of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Author(comment = comment)
            Timestamp(comment = comment)
        }

        Body(comment = comment)

        // When showReportAction is false the status is still remembered but nothing is drawn, so
        // toggling the flag back shows whatever state the item had reached.
        if (showReportAction) {
            // A tap on the report link asks for confirmation; yes sends reportId and reportReason,
            // in that order, then marks the item REPORTED even if either value was null and
            // nothing was sent; no returns to NOT_REPORTED.
            Report(
                status = status,
                onReport = { status = ReportStatus.TO_CONFIRM },
                onConfirm = {
                    comment.reportId?.let { commentId ->
                        comment.reportReason?.let { reason ->
                            reportComment(commentId, reason)
                        }
                    }

                    status = ReportStatus.REPORTED
                },
                onCancel = { status = ReportStatus.NOT_REPORTED }
            )
        }

        HorizontalDivider(
            color = colorResource(id = R.color.dividerColor)
        )
    }
}

@Composable
private fun Author(comment: Comment) {
    // A missing author renders as an empty string, and long names are cut to one line with an
    // ellipsis so they do not push the timestamp off the row.
    Text(
        text = comment.author?.name ?: "",
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        ),
    )
}

@Composable
private fun Body(comment: Comment) {
    Text(
        text = comment.body ?: "",
        style = TextStyle(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        ),
    )
}

@Composable
private fun Timestamp(comment: Comment) {
    // Instant.parse accepts the ISO-8601 UTC form; a string it rejects falls back to now, which
    // yields a zero duration and so the minutes-ago text with 0.
    val createdAt = try {
        Instant.parse(comment.createdAt)
    } catch (e: DateTimeParseException) {
        Instant.now()
    }

    // Each Duration conversion truncates, which selects the branch. For example, 59 minutes gives
    // 0 hours and so the minutes text with 59. 23 hours gives 0 days and so the hours text with
    // 23. 25 hours gives exactly 1 day and so the fixed one-day string. 49 hours gives the days
    // text with 2.
    val text = Duration.between(createdAt, Instant.now()).let {
        when {
            it.toHours() == 0L -> stringResource(
                id = R.string.article_detail_comments_timestamp_minutes_ago,
                it.toMinutes()
            )
            it.toDays() == 0L -> stringResource(
                id = R.string.article_detail_comments_timestamp_hours_ago,
                it.toHours()
            )
            it.toDays() == 1L -> stringResource(id = R.string.article_detail_comments_timestamp_1_day_ago)
            else -> stringResource(
                id = R.string.article_detail_comments_timestamp_days_ago,
                it.toDays()
            )
        }
    }

    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = colorResource(id = R.color.secondaryTextColor),
            fontSize = 12.sp,
        ),
    )
}

/**
 * Shows the control for the current status and only reports taps back through the three callbacks;
 * the caller owns the state.
 */
@Composable
private fun Report(
    status: ReportStatus,
    onReport: (() -> Unit),
    onConfirm: (() -> Unit),
    onCancel: (() -> Unit)
) {
    when (status) {
        ReportStatus.NOT_REPORTED -> {
            Text(
                text = stringResource(R.string.article_detail_comments_report),
                modifier = Modifier.clickable(
                    onClick = onReport,
                ),
                style = TextStyle(
                    color = colorResource(R.color.secondaryTextColor),
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline,
                ),
            )
        }

        // Only this state shows a prompt with yes and no choices side by side.
        ReportStatus.TO_CONFIRM -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text(
                    text = stringResource(R.string.article_detail_comments_report_confirm),
                    style = TextStyle(
                        color = colorResource(R.color.secondaryTextColor),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )

                // Material3 Text uses an explicitly given color before the style's color, so this
                // label renders in primaryTextColor, not secondaryTextColor.
                Text(
                    text = stringResource(R.string.article_detail_comments_report_confirm_yes).uppercase(),
                    modifier = Modifier.clickable(
                        onClick = onConfirm,
                    ),
                    color = colorResource(R.color.primaryTextColor),
                    style = TextStyle(
                        color = colorResource(R.color.secondaryTextColor),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                    ),
                )

                Text(
                    text = stringResource(R.string.article_detail_comments_report_confirm_no).uppercase(),
                    modifier = Modifier.clickable(
                        onClick = onCancel,
                    ),
                    color = colorResource(R.color.primaryTextColor),
                    style = TextStyle(
                        color = colorResource(R.color.secondaryTextColor),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                    ),
                )
            }
        }

        // This state has no clickable element, so once reported an item stays reported until its
        // composition is discarded.
        ReportStatus.REPORTED -> {
            Text(
                text = stringResource(R.string.article_detail_comments_reported),
                style = TextStyle(
                    color = colorResource(R.color.secondaryTextColor),
                    fontSize = 12.sp,
                ),
            )
        }
    }
}
