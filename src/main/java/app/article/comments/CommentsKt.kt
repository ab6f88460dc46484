/*
 * Lays out an article's comment section as a centered column: a posting form, the loaded comments,
 * and an optional load-more button. It keeps no state of its own and only forwards data and
 * callbacks from the caller. It binds the article id into the post callback. Load-more goes either
 * to paging or, for logged-out users, to login, so the caller must keep cursor and hasMore current
 * after each load.
 */
package app.article.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.Button
import app.article.ButtonVariant
import app.article.IconType
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.comments.Comment

@Composable
fun Comments(
    articleId: String,
    isLoggedIn: Boolean,
    userName: String?,
    count: Int,
    cursor: String? = null,
    hasMore: Boolean,
    comments: List<Comment>,
    loadMoreComments: (
        articleId: String?,
        limit: Int?,
        cursor: String?,
    ) -> Unit,
    postComment: (
        articleId: String,
        comment: String,
    ) -> Unit,
    reportComment: (comment: String, reason: String) -> Unit,
    navigateToLoginScreen: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Wrapping postComment binds articleId here, so the form passes only the comment text.
        CommentsForm(
            Modifier,
            isLoggedIn,
            userName,
            count,
            postComment = { comment ->
                postComment(articleId, comment)
            },
            navigateToLoginScreen,
        )
        // Report actions are shown only to logged-in users.
        CommentsList(
            comments,
            showReportAction = isLoggedIn,
            reportComment,
        )
        showLoadMoreButton(
            isLoggedIn,
            hasMore,
            cursor,
            articleId,
            loadMoreComments,
            navigateToLoginScreen,
        )
    }
}

@Composable
private fun showLoadMoreButton(
    isLoggedIn: Boolean,
    hasMore: Boolean,
    cursor: String?,
    articleId: String,
    loadMoreComments: (articleId: String?, limit: Int?, cursor: String?) -> Unit,
    navigateToLoginScreen: () -> Unit,
) {
    // When hasMore is false nothing is emitted, so the column adds no extra spacing for it.
    if (hasMore) {
        // The label depends on login state because a logged-out tap opens login instead of
        // loading.
        val loadMoreText = if (isLoggedIn) {
            stringResource(id = R.string.article_detail_comments_load_more_logged_in)
        } else {
            stringResource(id = R.string.article_detail_comments_load_more_anonymous)
        }
        Button(
            text = loadMoreText,
            variant = ButtonVariant.Secondary,
            icon = IconType.ChevronDown,
            onClick = {
                if (isLoggedIn) {
                    // With a null cursor the click does nothing, though the button still shows.
                    cursor?.let {
                        // Asks for up to LOAD_MORE_LIMIT (10) comments after the cursor.
                        loadMoreComments(
                            articleId,
                            LOAD_MORE_LIMIT,
                            it,
                        )
                    }
                } else {
                    navigateToLoginScreen()
                }
            },
        )
    }
}

/**
 * Page size sent with every load-more request.
 */
private const val LOAD_MORE_LIMIT = 10
