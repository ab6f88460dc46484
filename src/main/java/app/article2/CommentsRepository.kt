/*
 * Comment operations behind one interface, so callers need not know how the network API is built
 * or authenticated.
 */
package app.article2

import com.dallania.module.network.model.comments.GetCommentsResponse

interface CommentsRepository {
  suspend fun getComments(articleId: String, size: Int, cursor: String?): GetCommentsResponse
  suspend fun postComment(articleId: String, text: String)
  suspend fun reportComment(commentId: String, revisionId: String)
}
