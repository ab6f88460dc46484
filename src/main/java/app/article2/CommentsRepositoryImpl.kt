/*
 * Implements comment operations by building a fresh mobile API on every call and, for posting and
 * reporting, attaching JSON headers with an Authorization token read from the app component.
 */
package app.article2

import android.content.Context
import app.authentication.AuthenticationService
import app.di.network.ApiServiceProvider
import com.dallania.module.network.model.comments.GetCommentsResponse
import com.pritefen.article.PostCommentBody
import com.pritefen.extension2.appComponent

class CommentsRepositoryImpl(
  private val context: Context
) : CommentsRepository {

  /**
   * Returns the ID token as-is, falling back to an empty string when the service or its token is
   * null.
   */
  private suspend fun getUserInfoToken(): String {
    val authenticationService: AuthenticationService? = context.appComponent
    return authenticationService?.getIdToken() ?: ""
  }

  override suspend fun getComments(
    articleId: String,
    size: Int,
    cursor: String?
  ): GetCommentsResponse {
    val api = ApiServiceProvider.createMobileApi()
    // A null cursor asks for the first page; any other value goes through the cursor endpoint.
    return if (cursor == null) {
      api.getComments(articleId, size)
    } else {
      api.getCommentsWithCursor(articleId, size, cursor)
    }
  }

  override suspend fun postComment(articleId: String, text: String) {
    val api = ApiServiceProvider.createMobileApi()
    val body = PostCommentBody(text)
    // The token is fetched anew for each request rather than cached here.
    val headers = mapOf(
      "Accept" to "application/json",
      "Content-Type" to "application/json",
      "Authorization" to getUserInfoToken()
    )
    api.postComment(articleId, body, headers)
  }

  override suspend fun reportComment(commentId: String, revisionId: String) {
    val api = ApiServiceProvider.createMobileApi()
    val headers = mapOf(
      "Accept" to "application/json",
      "Content-Type" to "application/json",
      "Authorization" to getUserInfoToken()
    )
    api.reportComment(commentId, revisionId, headers)
  }
}
