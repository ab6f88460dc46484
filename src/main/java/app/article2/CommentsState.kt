/*
 * One loaded page of comments plus the cursor for more.
 */
package app.article2

import com.dallania.module.network.model.comments.Comment

data class CommentsState(
  val totalComments: Int,
  val nextCursor: String?,
  val hasMore: Boolean,
  val comments: List<Comment>
)
