/*
 * Retrofit endpoints for reading, posting and flagging article comments and for fetching the code
 * of conduct; every call suspends, so they run from coroutines.
 */
package app.article2

import com.dallania.module.network.model.comments.GetCommentsResponse
import com.pritefen.article.PostCommentBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentsApi {

  /**
   * First page: only size is sent, with no cursor query parameter.
   */
  @GET("comments/{articleId}")
  suspend fun getComments(
    @Path("articleId") articleId: String,
    @Query("size") size: Int
  ): GetCommentsResponse

  /**
   * Same path as getComments plus a cursor query parameter for later pages.
   */
  @GET("comments/{articleId}")
  suspend fun getCommentsWithCursor(
    @Path("articleId") articleId: String,
    @Query("size") size: Int,
    @Query("cursor") cursor: String
  ): GetCommentsResponse

  /**
   * Callers that omit body send an empty map as the request body.
   */
  @POST("comments/flag/{commentId}/{revisionId}")
  suspend fun reportComment(
    @Path("commentId") commentId: String,
    @Path("revisionId") revisionId: String,
    @HeaderMap headers: Map<String, String>,
    @Body body: Map<String, String> = hashMapOf()
  )

  @POST("comments/{articleId}")
  suspend fun postComment(
    @Path("articleId") articleId: String,
    @Body comment: PostCommentBody,
    @HeaderMap headers: Map<String, String>
  )

  @GET("comments/code-of-conduct")
  suspend fun getCodeOfConduct(): List<String>
}
